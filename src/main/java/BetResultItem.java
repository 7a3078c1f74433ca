/**
 * Menu command that puts the given OstrichRaceScreen into state 4 when executed.
 */
final class BetResultItem extends MenuCommand {
   private final OstrichRaceScreen screen;

   BetResultItem(OstrichRaceScreen screen, String s) {
      super(s);
      this.screen = screen;
   }

   public final void execute() {
      this.screen.setState((byte)4);
   }
}
