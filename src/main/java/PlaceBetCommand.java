/**
 * Menu command that puts the given OstrichRaceScreen into state 3 when executed.
 */
final class PlaceBetCommand extends MenuCommand {
   private final OstrichRaceScreen farm;

   PlaceBetCommand(OstrichRaceScreen farm, String s) {
      super(s);
      this.farm = farm;
   }

   public final void execute() {
      this.farm.setState((byte)3);
   }
}
