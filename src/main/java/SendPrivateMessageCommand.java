/**
 * Sends a private message to the friend id given at construction. The dialog is closed before the
 * trimmed text goes out, and no wait dialog is shown; empty text is still sent.
 */
final class SendPrivateMessageCommand extends MenuCommand {
    private final SlidingPanel input;
    private final int friendId;
    private final FormDialog dialog;

    SendPrivateMessageCommand(String label, SlidingPanel input, int friendId, FormDialog dialog) {
        super(label);
        this.input = input;
        this.friendId = friendId;
        this.dialog = dialog;
    }

    public final void execute() {
        ScreenManager.getInstance().popDialog(this.dialog);
        GameRequestSender.getInstance().sendMessage(this.friendId, this.input.getText().trim());
    }
}
