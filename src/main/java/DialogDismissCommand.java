/**
 * Menu command that pops the dialog it was built with from the ScreenManager dialog stack.
 */
final class DialogDismissCommand extends MenuCommand {

    private final FormDialog dialog;

    DialogDismissCommand(FormDialog dialog, String label) {
        super(label);
        this.dialog = dialog;
    }

    public final void execute() {
        ScreenManager.getInstance().popDialog(dialog);
    }
}
