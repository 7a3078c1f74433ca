final class StartGameCommand4 extends MenuCommand {
	StartGameCommand4(BarnScreen screen, String s) {
		super(s);
	}

	public final void execute() {
		ScreenManager.getInstance().pushDialog(GameHud.getInstance().loadingText);
		StorageScreen.getInstance().pending = true;
		GameRequestSender.getInstance().requestStorage();
	}
}
