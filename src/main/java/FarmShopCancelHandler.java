/**
 * Down from the tab bar of the farm shop: focus the list when it has items.
 */
final class FarmShopCancelHandler implements Callback {
	private final FarmShopScreen screen;

	FarmShopCancelHandler(FarmShopScreen screen) {
		this.screen = screen;
	}

	public final void invoke() {
		if (!screen.childPanel.isEmpty()) {
			screen.giveFocusToChild();
		}
	}
}
