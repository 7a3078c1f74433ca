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
			ScreenManager.getInstance().pushDialog(GameHud.getInstance().connectingDialog);
			owner.connectServer();
		} else {
			NetworkClient.connectListener.invoke();
		}
	}

	static LoginScreen getOwner(StartGameCommand2 command) {
		return command.owner;
	}
}
