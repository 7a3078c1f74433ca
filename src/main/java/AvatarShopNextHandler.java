/**
 * Right on the tab bar of the farm shop: next tab.
 */
final class AvatarShopNextHandler implements Callback {
	private final AvatarShopScreen screen;

	AvatarShopNextHandler(AvatarShopScreen screen) {
		this.screen = screen;
	}

	public final void invoke() {
		screen.selectedIndex = (screen.selectedIndex + 1) % 4;
		FarmScreen.openShop();
	}
}
