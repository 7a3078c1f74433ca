/**
 * Closes the FormDialog given at construction, then shows a fixed message through ScreenManager in
 * its place.
 */
final class ShowPasswordHintCommand extends MenuCommand {
    private final FormDialog request;
 
    ShowPasswordHintCommand(ForgotPasswordSendCommand screen, String label, FormDialog request) {
        super(label);
        this.request = request;
    }
 
    public final void execute() {
        ScreenManager.getInstance().popDialog(this.request);
        ScreenManager.getInstance().showMessage("B\u1ea1n ph\u1ea3i s\u1eed d\u1ee5ng s\u1ed1 \u0111\u0103ng k\u00ed nick \u0111\u1ec3 l\u1ea5y m\u1eadt kh\u1ea9u");
    }
}
