final class CloseBarnShopCommand extends MenuCommand {
   CloseBarnShopCommand(BarnScreen2 screen, String s) {
      super(s);
   }

   public final void execute() {
      ScreenManager.getInstance().popScreen();
   }
}
