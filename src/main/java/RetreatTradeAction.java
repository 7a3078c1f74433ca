final class RetreatTradeAction implements Callback {
	private final ShopScreen screen;

	RetreatTradeAction(ShopScreen screen) {
		this.screen = screen;
	}

	public final void invoke() {
		if (ShopScreen.getBuyPanel(this.screen).selectedIndex == 2)
			return;
		ScreenManager.getInstance().showDialog();
		switch (ShopScreen.getBuyPanel(this.screen).selectedIndex) {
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
