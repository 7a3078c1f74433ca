/**
 * Menu command that asks FarmScreen to build its side menu for the stored screen.
 */
final class SideMenuCommand extends MenuCommand {
   private final FarmScreen screen;

   SideMenuCommand(FarmScreen screen, String label) {
      super(label);
      this.screen = screen;
   }

   public final void execute() {
      FarmScreen.buildSideMenu(this.screen);
   }
}
