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
         ScreenManager.getDialogManager().remove(this.dialog);
         FormDialog mismatchDialog = new FormDialog(Resources.mediumFont, 0, "Hai mật khẩu không trùng nhau.", false);
         ScreenManager.getDialogManager().show(mismatchDialog);
         return;
      }

      ScreenManager.getDialogManager().remove(this.dialog);
      this.passwordForm.submit();
   }
}
