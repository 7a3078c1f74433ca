/**
 * Left on the tab bar of the farm shop: previous tab.
 */
final class AvatarShopPrevHandler implements Callback {
	private final AvatarShopScreen screen;

	AvatarShopPrevHandler(AvatarShopScreen screen) {
		this.screen = screen;
	}

	public final void invoke() {
		screen.selectedIndex = (screen.selectedIndex + 3) % 4;
		FarmScreen.openShop();
	}
}
