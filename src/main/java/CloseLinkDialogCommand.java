/**
 * Menu command that pops the dialog given at construction from the ScreenManager dialog stack.
 */
final class CloseLinkDialogCommand extends MenuCommand {

    private final FormDialog dialog;

    CloseLinkDialogCommand(ServerActions owner, String label, FormDialog dialog) {
        super(label);
        this.dialog = dialog;
    }

    public final void execute() {
        ScreenManager.getInstance().popDialog(dialog);
    }
}
