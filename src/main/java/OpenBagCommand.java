final class OpenBagCommand extends MenuCommand {
	OpenBagCommand(ShopScreen screen, String s) {
		super(s);
	}

	public final void execute() {
		ScreenManager.getInstance().showDialog();
		NetworkClient2.getInstance().requestBagPage((byte) 2);
	}
}
