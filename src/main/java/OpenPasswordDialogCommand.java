/**
 * Menu command that opens the change-password dialog through MenuUtil.
 */
final class OpenPasswordDialogCommand extends MenuCommand {
    OpenPasswordDialogCommand(String label) {
        super(label);
    }

    public final void execute() {
        MenuUtil.openChangePasswordDialog();
    }
}
