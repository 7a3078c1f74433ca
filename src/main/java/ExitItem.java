/**
 * Menu command that replaces the current screen with a new TabMenuScreen and ignores its screen
 * argument.
 */
final class ExitItem extends MenuCommand {
   ExitItem(OstrichRaceScreen screen, String s) {
      super(s);
   }

   public final void execute() {
      ScreenManager.getInstance().setScreen(new TabMenuScreen());
   }
}
