/**
 * Menu command that pops its dialog first and then invokes the stored callback, so the callback
 * runs after the dialog is removed.
 */
final class ConfirmCallback extends MenuCommand {

    private final FormDialog dialog;
    private final Callback callback;

    ConfirmCallback(ServerActions owner, String label, FormDialog dialog, Callback callback) {
        super(label);
        this.dialog = dialog;
        this.callback = callback;
    }

    public final void execute() {
        ScreenManager.getInstance().popDialog(dialog);
        callback.invoke();
    }
}
