/**
 * Menu command that puts the given OstrichRaceScreen into state 3 when executed.
 */
final class PlaceBetCommand extends MenuCommand {
   private final OstrichRaceScreen screen;

   PlaceBetCommand(OstrichRaceScreen screen, String s) {
      super(s);
      this.screen = screen;
   }

   public final void execute() {
      this.screen.setState((byte)3);
   }
}
