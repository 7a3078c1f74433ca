/**
 * Menu command that ends the application by calling notifyDestroyed on the MIDlet.
 */
final class RegisterMenuExitCommand extends MenuCommand {
   RegisterMenuExitCommand(LoginScreen form, String label) {
      super(label);
   }

   public final void execute() {
      GameCanvas.getInstance().midlet.notifyDestroyed();
   }
}
