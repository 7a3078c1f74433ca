/**
 * Menu command that opens the nickname dialog through MenuUtil.openNicknameDialog.
 */
final class InviteNeighborCommand extends MenuCommand {

    InviteNeighborCommand(String label) {
        super(label);
    }

    public final void execute() {
        MenuUtil.openNicknameDialog();
    }
}
