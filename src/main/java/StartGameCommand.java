final class StartGameCommand extends MenuCommand {

	StartGameCommand(FarmScreen owner, String label) {
		super(label);
	}

	public final void execute() {
		ScreenManager.getInstance().showMessage(PlayerSession.getInstance().getLoadingText());
		PlayerSession.getInstance().starting = true;
		PlayerSession.getInstance().reset();
		NetworkClient2.getInstance().requestStart();
	}
}
