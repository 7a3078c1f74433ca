/**
 * Menu command that pops its dialog and then invokes its callback, so the callback runs only after
 * the dialog has been popped.
 */
final class ConfirmAction extends MenuCommand {

    private final FormDialog dialog;
    private final Callback callback;
    private final ScreenManager screenManager;

    ConfirmAction(ScreenManager screenManager, String label, FormDialog dialog, Callback callback) {
        super(label);
        this.screenManager = screenManager;
        this.dialog = dialog;
        this.callback = callback;
    }

    public final void execute() {
        this.screenManager.popDialog(this.dialog);
        this.callback.invoke();
    }
}
