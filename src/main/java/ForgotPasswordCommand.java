/**
 * Opens a one-field form dialog asking for the name whose password should be recovered, inset 10
 * pixels from each screen edge, and gives it a send command that holds this command, the input
 * field and the dialog.
 */
final class ForgotPasswordCommand extends MenuCommand {

	private final LoginScreen owner;

	ForgotPasswordCommand(LoginScreen owner, String label) {
		super(label);
		this.owner = owner;
	}

	public final void execute() {
		FormDialog dialog = new FormDialog(Resources.font,
				0, "Tên muốn lấy mật khẩu", false);
		dialog.screenX = 10;
		dialog.width = GameCanvas.screenWidth - 20;
		SlidingPanel nickname = new SlidingPanel();
		nickname.height = Resources.font.getCharHeight() + 10;
		nickname.width = dialog.width - 20;
		dialog.addInput(null, nickname);
		dialog.rightCommand = new ForgotPasswordSendCommand(this, "Gửi", nickname, dialog);
		ScreenManager.getInstance().pushDialog(dialog);
	}

	static LoginScreen getScreen(ForgotPasswordCommand screen) {
		return screen.owner;
	}
}
