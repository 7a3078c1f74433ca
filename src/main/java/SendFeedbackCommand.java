/**
 * Sends the player's feedback: it closes the form dialog, then sends the trimmed input text. No
 * wait dialog is shown, and empty text is sent as an empty string.
 */
final class SendFeedbackCommand extends MenuCommand {

    private final SlidingPanel input;
    private final FormDialog dialog;

    SendFeedbackCommand(String label, SlidingPanel input, FormDialog dialog) {
        super(label);
        this.input = input;
        this.dialog = dialog;
    }

    public final void execute() {
        ScreenManager.getInstance().popDialog(this.dialog);
        NetworkSender.getInstance().sendFeedback(this.input.getText().trim());
    }
}
