final class StartGameCommand extends MenuCommand {

	StartGameCommand(FarmScreen owner, String label) {
		super(label);
	}

	public final void execute() {
		ScreenManager.getInstance().pushDialog(GameHud.getInstance().loadingText);
		StorageScreen.getInstance().pending = true;
		StorageScreen.getInstance().reset();
		GameRequestSender.getInstance().requestStorage();
	}
}
