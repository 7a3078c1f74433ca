/**
 * Left on the tab bar of the farm shop: previous tab.
 */
final class FarmShopPrevHandler implements Callback {
	private final FarmShopScreen screen;

	FarmShopPrevHandler(FarmShopScreen screen) {
		this.screen = screen;
	}

	public final void invoke() {
		screen.selectedIndex = (screen.selectedIndex + 3) % 4;
		FarmScreen.openShop();
	}
}
