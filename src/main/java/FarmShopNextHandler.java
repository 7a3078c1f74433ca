/**
 * Right on the tab bar of the farm shop: next tab.
 */
final class FarmShopNextHandler implements Callback {
	private final FarmShopScreen screen;

	FarmShopNextHandler(FarmShopScreen screen) {
		this.screen = screen;
	}

	public final void invoke() {
		screen.selectedIndex = (screen.selectedIndex + 1) % 4;
		FarmScreen.openShop();
	}
}
