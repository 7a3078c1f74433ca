/**
 * Menu command that opens the race menu of the given OstrichRaceScreen.
 */
final class RaceMenuCommand extends MenuCommand {
   private final OstrichRaceScreen screen;
   RaceMenuCommand(OstrichRaceScreen screen, String label) {
      super(label);
      this.screen = screen;
   }
   public final void execute() {
      ScreenManager.getInstance().openMenu(OstrichRaceScreen.getMenuItems(this.screen));
   }
}
