final class BarnStorageCommand extends MenuCommand {
	BarnStorageCommand(BarnScreen screen, String s) {
		super(s);
	}

	public final void execute() {
		ScreenManager.getInstance().pushDialog(GameHud.getInstance().loadingDialog);
		PlayerSession.getInstance().pending = true;
		NetworkClient2.getInstance().requestStart();
	}
}
