/**
 * Menu command that puts its login screen back to the main menu.
 */
final class ResetMainMenuCommand extends MenuCommand {
	private final LoginScreen owner;

	ResetMainMenuCommand(LoginScreen playerSession, String label) {
		super(label);
		this.owner = playerSession;
	}

	public final void execute() {
		owner.resetMainMenu();
	}
}
