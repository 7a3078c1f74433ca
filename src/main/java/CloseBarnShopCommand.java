/**
 * Leaves the barn shop by popping the current ScreenManager screen.
 */
final class CloseBarnShopCommand extends MenuCommand {
   CloseBarnShopCommand(BarnShopScreen screen, String s) {
      super(s);
   }

   public final void execute() {
      ScreenManager.getInstance().popScreen();
   }
}
