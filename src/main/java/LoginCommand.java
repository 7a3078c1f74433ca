/**
 * Handles the login soft key. It saves the typed name and password, then requires a name of at
 * least five characters and a non-empty password. It logs in at once when already connected;
 * otherwise it shows the connecting dialog, sets loggingIn and starts a connection.
 */
final class LoginCommand extends MenuCommand {

	private final LoginScreen owner;

	LoginCommand(LoginScreen screen, String label) {
		super(label);
		this.owner = screen;
	}

	public final void execute() {
		RecordStoreHelper.writeString("laslLoginName", owner.nameField.getText());
		RecordStoreHelper.writeString("laslLoginPass", owner.passField.getText());
		String name = owner.nameField.getText().trim();
		LoginScreen.validateName(name);
		boolean loginOk = false;
		if (LoginScreen.isNameValid(name)) {
			if (owner.passField.getText().trim().equals("")) {
				ScreenManager.getInstance().showMessage("Chưa nhập mật khẩu!");
			} else {
				loginOk = true;
			}
		}
		if (loginOk) {
			if (NetworkClient.isConnected()) {
				owner.doLogin();
			} else {
				ScreenManager.getInstance().pushDialog(GameHud.getInstance().connectingDialog);
				owner.loggingIn = true;
				owner.connectServer();
			}
		}
	}
}
