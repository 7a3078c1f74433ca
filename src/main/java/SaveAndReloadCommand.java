/**
 * Menu command that calls MainMenuScreen.saveAndReload with the owning screen.
 */
final class SaveAndReloadCommand extends MenuCommand {
	private final MainMenuScreen owner;

	SaveAndReloadCommand(MainMenuScreen owner, String label) {
		super(label);
		this.owner = owner;
	}

	public final void execute() {
		MainMenuScreen.saveAndReload(this.owner);
	}
}
