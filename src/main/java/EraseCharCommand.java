/**
 * Sends key code -7 to the dialog's currently selected input, which must be an Editor or the cast
 * fails.
 */
final class EraseCharCommand extends MenuCommand {

    private final FormDialog dialog;

    EraseCharCommand(FormDialog dialog, String label) {
        super(label);
        this.dialog = dialog;
    }

    public final void execute() {
        ((Editor) FormDialog.getInputs(dialog).elementAt(FormDialog.getSelected(dialog))).handleKey(-7);
    }
}
