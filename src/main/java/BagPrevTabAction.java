/**
 * Callback that moves the bag panel one tab back. On tab 0 it does nothing; otherwise it shows the
 * dialog and requests a page.
 */
final class BagPrevTabAction implements Callback {
	private final ShopScreen screen;

	BagPrevTabAction(ShopScreen screen) {
		this.screen = screen;
	}

	public final void invoke() {
		if (ShopScreen.getBagPanel(this.screen).selectedIndex == 0)
			return;
		ScreenManager.getInstance().showDialog();
		// Tab 1 asks for page 2 and tab 2 asks for page 3, so the page codes do not match the tab
		// indexes.
		switch (ShopScreen.getBagPanel(this.screen).selectedIndex) {
			case 1: {
				GameRequestSender.getInstance().requestBagPage((byte) 2);
				break;
			}
			case 2: {
				GameRequestSender.getInstance().requestBagPage((byte) 3);
			}
		}
	}
}
