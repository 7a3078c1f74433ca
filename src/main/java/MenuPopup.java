/**
 * Menu command that opens the race menu of the given OstrichRaceScreen.
 */
final class MenuPopup extends MenuCommand {
   private final OstrichRaceScreen farm;
   MenuPopup(OstrichRaceScreen farm, String s) {
      super(s);
      this.farm = farm;
   }
   public final void execute() {
      ScreenManager.getInstance().openMenu(OstrichRaceScreen.getMenuItems(this.farm));
   }
}
