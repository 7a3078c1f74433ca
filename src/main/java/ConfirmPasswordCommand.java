/**
 * Menu action that checks the login form's password and repeat fields match after trimming
 * surrounding spaces. It closes its own dialog either way. On a mismatch it shows an error dialog
 * instead of submitting.
 */
final class ConfirmPasswordCommand extends MenuCommand {
   private final FormDialog dialog;
   private final LoginScreen passwordForm;

   ConfirmPasswordCommand(LoginScreen passwordForm, String label, FormDialog dialog) {
      super(label);
      this.passwordForm = passwordForm;
      this.dialog = dialog;
   }

   public final void execute() {
      if (!this.passwordForm.passField.getText().trim().equals(LoginScreen.getRepeatField(this.passwordForm).getText().trim())) {
         ScreenManager.getInstance().popDialog(this.dialog);
         FormDialog mismatchDialog = new FormDialog(Resources.font, 0, "Hai mật khẩu không trùng nhau.", false);
         ScreenManager.getInstance().pushDialog(mismatchDialog);
         return;
      }

      // The dialog is popped before submit runs, so whatever submit shows is not covered by this
      // confirmation.
      ScreenManager.getInstance().popDialog(this.dialog);
      this.passwordForm.submit();
   }
}
