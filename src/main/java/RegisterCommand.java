/**
 * Menu command that switches the login screen to the register form.
 */
final class RegisterCommand extends MenuCommand {

	private final LoginScreen owner;

	RegisterCommand(LoginScreen owner, String label) {
		super(label);
		this.owner = owner;
	}

	public final void execute() {
		owner.switchToRegister();
	}
}
