final class ResetDataCommand extends MenuCommand {
	private final PlayerSession owner;

	ResetDataCommand(PlayerSession playerSession, String label) {
		super(label);
		this.owner = playerSession;
	}

	public final void execute() {
		owner.loadMenus();
	}
}
