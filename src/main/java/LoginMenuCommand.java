/**
 * Menu command that shows the login screen's main menu through LoginScreen.showMainMenu.
 */
final class LoginMenuCommand extends MenuCommand {
	private final LoginScreen owner;

	LoginMenuCommand(LoginScreen screen, String s) {
		super(s);
		owner = screen;
	}

	public final void execute() {
		LoginScreen.showMainMenu(owner);
	}
}
