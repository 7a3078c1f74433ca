/**
 * Menu command that calls MenuUtil.closeAll; the owner argument is unused.
 */
final class CloseAllCommand extends MenuCommand {
	CloseAllCommand(MainMenuScreen owner, String label) {
		super(label);
	}

	public final void execute() {
		MenuUtil.closeAll();
	}
}
