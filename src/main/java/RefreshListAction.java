/**
 * Menu command that only hides the shared dialog when chosen.
 */
final class RefreshListAction extends MenuCommand {

    RefreshListAction(StorageScreen panel, String label) {
        super(label);
    }

    public final void execute() {
        ScreenManager.getInstance().hideDialog();
    }
}
