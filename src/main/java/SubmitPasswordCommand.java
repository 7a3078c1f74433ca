/**
 * Menu action that checks the login form before confirming the password. The trimmed name must
 * pass the form's name check, and the password must not be blank; otherwise a message is shown.
 * Only then does the password dialog open.
 */
final class SubmitPasswordCommand extends MenuCommand {
   private final LoginScreen form;

   SubmitPasswordCommand(LoginScreen form, String label) {
      super(label);
      this.form = form;
   }

   public final void execute() {
      boolean ready = false;
      String name = this.form.nameField.getText().trim();
      LoginScreen.validateName(name);
      if (LoginScreen.isNameValid(name)) {
         if (this.form.passField.getText().trim().equals("")) {
            ScreenManager.getInstance().showMessage("Chưa nhập mật khẩu!");
         } else {
            ready = true;
         }
      }

      if (ready) {
         LoginScreen.showPasswordDialog(this.form);
      }

   }
}
