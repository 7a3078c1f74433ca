final class StartGameCommand4 extends MenuCommand {
	StartGameCommand4(BarnScreen screen, String s) {
		super(s);
	}

	public final void execute() {
		ScreenManager.getInstance().showScreen(PlayerSession.getInstance().getScreen());
		PlayerSession.getInstance().started = true;
		NetworkClient2.getInstance().sendStartGame();
	}
}
