/**
 * Menu command that puts the given OstrichRaceScreen into state 1 (race info) when executed.
 */
final class RaceInfoItem extends MenuCommand {
   private final OstrichRaceScreen screen;
   RaceInfoItem(OstrichRaceScreen screen, String s) {
      super(s);
      this.screen = screen;
   }
   public final void execute() {
      this.screen.setState((byte)1);
   }
}
