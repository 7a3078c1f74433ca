final class ShowMapCommand extends MenuCommand {
   ShowMapCommand(BarnShopScreen screen, String s) {
      super(s);
   }

   public final void execute() {
      ScreenManager.getInstance().popScreen();
   }
}
