/**
 * Menu command that switches the given OstrichRaceScreen to state 0 when executed.
 */
final class CloseMenuCommand extends MenuCommand {
   private final OstrichRaceScreen screen;

   CloseMenuCommand(OstrichRaceScreen screen, String s) {
      super(s);
      this.screen = screen;
   }

   public final void execute() {
      this.screen.setState((byte)0);
   }
}
