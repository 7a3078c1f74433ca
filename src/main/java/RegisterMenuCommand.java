/**
 * Menu command that opens the register menu of its login screen.
 */
final class RegisterMenuCommand extends MenuCommand {
	private final LoginScreen owner;

	RegisterMenuCommand(LoginScreen screen, String s) {
		super(s);
		owner = screen;
	}

	public final void execute() {
		LoginScreen.showRegisterMenu(owner);
	}
}
