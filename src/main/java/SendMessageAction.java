final class SendMessageAction extends MenuCommand {

    private final FormDialog dialog;
    private final SlidingPanel input;

    SendMessageAction(String label, FormDialog dialog, SlidingPanel input) {
        super(label);
        this.dialog = dialog;
        this.input = input;
    }

    public final void execute() {
        ScreenManager.getInstance().show(this.dialog);
        ScreenManager.getInstance().pop();
        NetworkClient2.getInstance().sendText(this.input.getText().trim());
    }
}
