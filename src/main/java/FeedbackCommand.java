/**
 * Opens a message dialog placed 10 pixels from the left and 20 narrower than the screen. It holds
 * one text input one line plus 10 pixels tall, and its send command receives that input and the
 * dialog.
 */
final class FeedbackCommand extends MenuCommand {

    FeedbackCommand(String label) {
        super(label);
    }

    public final void execute() {
        FormDialog dialog = new FormDialog(Resources.font, 0, "Nhắn tin", false);
        dialog.screenX = 10;
        dialog.width = GameCanvas.screenWidth - 20;

        SlidingPanel input = new SlidingPanel();
        input.height = Resources.font.getCharHeight() + 10;
        input.width = dialog.width - 20;
        dialog.addInput(null, input);

        dialog.rightCommand = new SendFeedbackCommand("Gửi", input, dialog);
        ScreenManager.getInstance().pushDialog(dialog);
    }
}
