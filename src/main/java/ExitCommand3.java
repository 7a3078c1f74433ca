final class ExitCommand3 extends MenuCommand {
   ExitCommand3(LoginScreen form, String label) {
      super(label);
   }

   public final void execute() {
      GameCanvas.getInstance().midlet.notifyDestroyed();
   }
}
