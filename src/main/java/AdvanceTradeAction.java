final class AdvanceTradeAction implements Callback {
	private final ShopScreen screen;

	AdvanceTradeAction(ShopScreen screen) {
		this.screen = screen;
	}

	public final void invoke() {
		if (ShopScreen.getBuyPanel(this.screen).selectedIndex == 0)
			return;
		ScreenManager.getInstance().showDialog();
		switch (ShopScreen.getBuyPanel(this.screen).selectedIndex) {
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
