/**
 * "Đổi m.khẩu" of the change-password dialog: the new password must match its repeat, then old
 * and new go out as packet 100, whose answer shows the server's message.
 */
final class PasswordSubmitCommand extends MenuCommand {
    private final SlidingPanel newPassword;
    private final SlidingPanel confirmPassword;
    private final SlidingPanel oldPassword;
    private final FormDialog dialog;

    PasswordSubmitCommand(String label, SlidingPanel newPassword, SlidingPanel confirmPassword, SlidingPanel oldPassword, FormDialog dialog) {
        super(label);
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
        this.oldPassword = oldPassword;
        this.dialog = dialog;
    }

    public final void execute() {
        ScreenManager.getInstance().popDialog(this.dialog);
        if (!this.newPassword.getText().trim().equals(this.confirmPassword.getText().trim())) {
            ScreenManager.getInstance().showMessage("Hai mật khẩu không trùng nhau.");
            return;
        }
        ScreenManager.getInstance().showDialog();
        NetworkSender.getInstance().sendPassword(this.oldPassword.getText().trim(), this.newPassword.getText().trim());
    }
}
