/**
 * Menu command that installs a CallHotlineAction as the network client's connect listener. If the
 * client is not connected, it pushes the connecting dialog and has the owning login screen
 * connect. If it is already connected, it fires that listener at once. getOwner gives helpers
 * access to the login screen.
 */
final class SupportCallCommand extends MenuCommand {
	private final LoginScreen owner;

	SupportCallCommand(LoginScreen screen, String s) {
		super(s);
		owner = screen;
	}

	public final void execute() {
		NetworkClient.connectListener = new CallHotlineAction(this);
		new LogoutCallback(this);
		if (!NetworkClient.isConnected()) {
			ScreenManager.getInstance().pushDialog(GameHud.getInstance().connectingDialog);
			owner.connectServer();
		} else {
			NetworkClient.connectListener.invoke();
		}
	}

	static LoginScreen getOwner(SupportCallCommand command) {
		return command.owner;
	}
}
