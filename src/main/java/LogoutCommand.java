final class LogoutCommand extends MenuCommand {
	private final LoginScreen owner;

	LogoutCommand(LoginScreen screen, String s) {
		super(s);
		owner = screen;
	}

	public final void execute() {
		LoginScreen.showLoginMenu(owner);
	}
}
