/**
 * Moves focus into the shop panel's list, but only when the item list exists and has entries.
 */
final class FocusShopListAction implements Callback {
	private final ShopScreen screen;

	FocusShopListAction(ShopScreen screen) {
		this.screen = screen;
	}

	public final void invoke() {
		if (ShopScreen.getItemList(screen) != null && !ShopScreen.getItemList(screen).isEmpty()) {
			ShopScreen.getShopPanel(screen).giveFocusToChild();
		}
	}
}
