final class StartGameCommand extends MenuCommand {

	StartGameCommand(FarmScreen owner, String label) {
		super(label);
	}

	public final void execute() {
		ScreenManager.getInstance().pushDialog(GameHud.getInstance().loadingText);
		PlayerSession.getInstance().pending = true;
		PlayerSession.getInstance().reset();
		GameRequestSender.getInstance().requestStorage();
	}
}
