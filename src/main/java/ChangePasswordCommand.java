/**
 * Menu command that opens MenuUtil's change-password dialog; the owner argument is unused.
 */
final class ChangePasswordCommand extends MenuCommand {
	ChangePasswordCommand(InboxScreen owner, String label) {
		super(label);
	}

	public final void execute() {
		MenuUtil.openChangePasswordDialog();
	}
}
