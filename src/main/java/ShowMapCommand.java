final class ShowMapCommand extends MenuCommand {
   ShowMapCommand(BarnScreen2 screen, String s) {
      super(s);
   }

   public final void execute() {
      ScreenManager.getInstance().popScreen();
   }
}
