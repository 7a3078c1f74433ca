/**
 * Menu command that pops its dialog, shows the shared dialog, and sends an invite for the nickname
 * typed in the input, with surrounding whitespace trimmed.
 */
final class SendMessageAction extends MenuCommand {

    private final FormDialog dialog;
    private final SlidingPanel input;

    SendMessageAction(String label, FormDialog dialog, SlidingPanel input) {
        super(label);
        this.dialog = dialog;
        this.input = input;
    }

    public final void execute() {
        ScreenManager.getInstance().popDialog(this.dialog);
        ScreenManager.getInstance().showDialog();
        GameRequestSender.getInstance().inviteByNick(this.input.getText().trim());
    }
}
