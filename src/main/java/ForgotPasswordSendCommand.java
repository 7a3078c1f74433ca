/**
 * When a phone number was entered, replaces the input dialog with a yes/no dialog asking whether
 * it is the number used to register the nick.
 */
final class ForgotPasswordSendCommand extends MenuCommand {

    private final SlidingPanel input;
    private final FormDialog dialog;
    private final ForgotPasswordCommand owner;

    ForgotPasswordSendCommand(ForgotPasswordCommand owner, String label, SlidingPanel input, FormDialog dialog) {
        super(label);
        this.owner = owner;
        this.input = input;
        this.dialog = dialog;
    }

    public final void execute() {
        // Empty input does nothing and leaves the dialog open.
        if (this.input.getText().length() != 0) {
            ScreenManager.getInstance().popDialog(this.dialog);
            FormDialog confirmDialog = new FormDialog(Resources.font, 0, "Số điện thoại này có phải là số dùng để đăng kí nick không?", false);
            // The yes and no commands each receive this command and can reach the owner and the
            // entered text through the static getters below.
            confirmDialog.rightCommand = new ConfirmPasswordPhoneCommand(this, "Có", confirmDialog);
            confirmDialog.backCommand = new ShowPasswordHintCommand(this, "Không", confirmDialog);
            ScreenManager.getInstance().pushDialog(confirmDialog);
        }
    }

    static ForgotPasswordCommand getOwner(ForgotPasswordSendCommand action) {
        return action.owner;
    }

    static SlidingPanel getInput(ForgotPasswordSendCommand action) {
        return action.input;
    }
}
