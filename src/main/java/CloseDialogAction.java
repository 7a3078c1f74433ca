/**
 * Menu command that shows the shared dialog, asks the server to upgrade storage, and then pops the
 * dialog it was built with.
 */
final class CloseDialogAction extends MenuCommand {

    private final FormDialog dialog;

    CloseDialogAction(StorageScreen panel, String label, FormDialog dialog) {
        super(label);
        this.dialog = dialog;
    }

    public final void execute() {
        ScreenManager.getInstance().showDialog();
        GameRequestSender.getInstance().upgradeStorage();
        ScreenManager.getInstance().popDialog(this.dialog);
    }
}
