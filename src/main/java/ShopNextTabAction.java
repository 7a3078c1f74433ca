/**
 * Moves the shop one tab right by asking for that tab's page. On the last tab, index 2, it returns
 * before any wait dialog. From tab 0 it requests page 3, and from tab 1 it requests page 1, so
 * tabs 0, 1 and 2 use pages 2, 3 and 1.
 */
final class ShopNextTabAction implements Callback {
	private final ShopScreen screen;

	ShopNextTabAction(ShopScreen screen) {
		this.screen = screen;
	}

	public final void invoke() {
		if (ShopScreen.getShopPanel(this.screen).selectedIndex == 2)
			return;
		ScreenManager.getInstance().showDialog();
		switch (ShopScreen.getShopPanel(this.screen).selectedIndex) {
			case 0: {
				GameRequestSender.getInstance().requestShopPage((byte) 3);
				break;
			}
			case 1: {
				GameRequestSender.getInstance().requestShopPage((byte) 1);
			}
		}
	}
}
