final class OpenBagCommand extends MenuCommand {
	OpenBagCommand(ShopScreen screen, String label) {
		super(label);
	}

	public final void execute() {
		ScreenManager.getInstance().showDialog();
		NetworkClient2.getInstance().requestTradePage((byte) 2);
	}
}
