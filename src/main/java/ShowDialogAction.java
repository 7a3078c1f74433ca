/**
 * Menu command that pops the dialog it was built with from the screen manager.
 */
final class ShowDialogAction extends MenuCommand {

    private final FormDialog dialog;

    ShowDialogAction(StorageScreen panel, String label, FormDialog dialog) {
        super(label);
        this.dialog = dialog;
    }

    public final void execute() {
        ScreenManager.getInstance().popDialog(this.dialog);
    }
}
