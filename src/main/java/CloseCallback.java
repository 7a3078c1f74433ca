/**
 * Menu command that pops the dialog given at construction from the ScreenManager dialog stack.
 */
final class CloseCallback extends MenuCommand {

    private final FormDialog dialog;

    CloseCallback(ServerActions owner, String label, FormDialog dialog) {
        super(label);
        this.dialog = dialog;
    }

    public final void execute() {
        ScreenManager.getInstance().popDialog(dialog);
    }
}
