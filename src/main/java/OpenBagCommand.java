final class OpenBagCommand extends MenuCommand {
	OpenBagCommand(ShopScreen screen, String s) {
		super(s);
	}

	public final void execute() {
		ScreenManager.getInstance().showDialog();
		GameRequestSender.getInstance().requestBagPage((byte) 2);
	}
}
