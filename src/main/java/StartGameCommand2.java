final class StartGameCommand2 extends MenuCommand {
	private final LoginScreen owner;

	StartGameCommand2(LoginScreen screen, String s) {
		super(s);
		owner = screen;
	}

	public final void execute() {
		NetworkClient.connectListener = new ResetToHomeAction(this);
		new LogoutCallback(this);
		if (!NetworkClient.isConnected()) {
			ScreenManager.getInstance().show(GameHud.getInstance().connectingText);
			owner.connectServer();
		} else {
			NetworkClient.connectListener.invoke();
		}
	}
}
