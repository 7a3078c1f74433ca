final class ResetDataCommand extends MenuCommand {
	private final LoginScreen owner;

	ResetDataCommand(LoginScreen playerSession, String label) {
		super(label);
		this.owner = playerSession;
	}

	public final void execute() {
		owner.resetMainMenu();
	}
}
