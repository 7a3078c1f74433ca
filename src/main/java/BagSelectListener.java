/**
 * Callback that moves focus into the bag panel's child list, but only when the shop's item list
 * exists and has entries.
 */
final class BagSelectListener implements Callback {
	private final ShopScreen screen;

	BagSelectListener(ShopScreen screen) {
		this.screen = screen;
	}

	public final void invoke() {
		if (ShopScreen.getItemList(screen) != null && !ShopScreen.getItemList(screen).isEmpty()) {
			ShopScreen.getBagPanel(screen).giveFocusToChild();
		}
	}
}
