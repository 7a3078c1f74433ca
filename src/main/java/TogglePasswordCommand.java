final class TogglePasswordCommand extends MenuCommand {
   private final LoginScreen form;

   TogglePasswordCommand(LoginScreen form, String label) {
      super(label);
      this.form = form;
   }

   public final void execute() {
      this.form.enterState(true);
   }
}
