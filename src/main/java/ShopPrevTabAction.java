/**
 * Moves the shop one tab left by asking for that tab's page. On tab 0 it returns before any wait
 * dialog. From tab 1 it requests page 2, and from tab 2 it requests page 3, which matches
 * ShopNextTabAction's tab-to-page order.
 */
final class ShopPrevTabAction implements Callback {
	private final ShopScreen screen;

	ShopPrevTabAction(ShopScreen screen) {
		this.screen = screen;
	}

	public final void invoke() {
		if (ShopScreen.getShopPanel(this.screen).selectedIndex == 0)
			return;
		ScreenManager.getInstance().showDialog();
		switch (ShopScreen.getShopPanel(this.screen).selectedIndex) {
			case 1: {
				GameRequestSender.getInstance().requestShopPage((byte) 2);
				break;
			}
			case 2: {
				GameRequestSender.getInstance().requestShopPage((byte) 3);
			}
		}
	}
}
