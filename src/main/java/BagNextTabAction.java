/**
 * Callback that moves the bag panel one tab forward. On tab 2 it does nothing; otherwise it shows
 * the dialog and requests a page.
 */
final class BagNextTabAction implements Callback {
	private final ShopScreen screen;

	BagNextTabAction(ShopScreen screen) {
		this.screen = screen;
	}

	public final void invoke() {
		if (ShopScreen.getBagPanel(this.screen).selectedIndex == 2)
			return;
		ScreenManager.getInstance().showDialog();
		// Page codes do not follow tab order: tab 0 asks for page 3 and tab 1 asks for page 1.
		switch (ShopScreen.getBagPanel(this.screen).selectedIndex) {
			case 0: {
				GameRequestSender.getInstance().requestBagPage((byte) 3);
				break;
			}
			case 1: {
				GameRequestSender.getInstance().requestBagPage((byte) 1);
			}
		}
	}
}
