/**
 * Menu command that shows the login form of its login screen.
 */
final class ShowLoginFormCommand extends MenuCommand {
   private final LoginScreen form;

   ShowLoginFormCommand(LoginScreen form, String label) {
      super(label);
      this.form = form;
   }

   public final void execute() {
      this.form.showLoginForm(true);
   }
}
