/**
 * Menu command that calls MenuUtil.requestAvatarList; the owner argument is unused.
 */
final class CloseAllCommand extends MenuCommand {
	CloseAllCommand(MainMenuScreen owner, String label) {
		super(label);
	}

	public final void execute() {
		MenuUtil.requestAvatarList();
	}
}
