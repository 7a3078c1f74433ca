/**
 * Menu command that calls MenuUtil.requestAvatarList; the owner argument is unused.
 */
final class ChangeAvatarCommand extends MenuCommand {
	ChangeAvatarCommand(InboxScreen owner, String label) {
		super(label);
	}

	public final void execute() {
		MenuUtil.requestAvatarList();
	}
}
