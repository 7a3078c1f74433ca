final class ForgotPasswordCommand extends MenuCommand {

	private final LoginScreen owner;

	ForgotPasswordCommand(LoginScreen owner, String label) {
		super(label);
		this.owner = owner;
	}

	public final void execute() {
		FormDialog dialog = new FormDialog(Resources.defaultFont,
				0, "Tên muốn lấy mật khẩu", false);
		dialog.x = 10;
		dialog.width = GameCanvas.screenWidth - 20;
		SlidingPanel nickname = new SlidingPanel();
		nickname.bottom = Resources.defaultFont.getCharHeight() + 10;
		nickname.right = dialog.width - 20;
		dialog.addInput(null, nickname);
		dialog.okCommand = new NicknameRegisterAction(this, "Gửi", nickname, dialog);
		ScreenManager.getInstance().showDialog(dialog);
	}

	static LoginScreen getScreen(ForgotPasswordCommand screen) {
		return screen.owner;
	}
}
