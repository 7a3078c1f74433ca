/**
 * Menu command that calls MenuUtil.closeAll; the owner argument is unused.
 */
final class ChangeAvatarCommand extends MenuCommand {
	ChangeAvatarCommand(InboxScreen owner, String label) {
		super(label);
	}

	public final void execute() {
		MenuUtil.closeAll();
	}
}
