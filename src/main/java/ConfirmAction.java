final class ConfirmAction extends MenuCommand {

    private final FormDialog dialog;
    private final Callback callback;
    private final ScreenManager messenger;

    ConfirmAction(ScreenManager messenger, String label, FormDialog dialog, Callback callback) {
        super(label);
        this.messenger = messenger;
        this.dialog = dialog;
        this.callback = callback;
    }

    public final void execute() {
        this.messenger.popDialog(this.dialog);
        this.callback.invoke();
    }
}
