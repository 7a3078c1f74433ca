/**
 * Menu command that puts the given OstrichRaceScreen into state 1 (race info) when executed.
 */
final class RaceInfoItem extends MenuCommand {
   private final OstrichRaceScreen farm;
   RaceInfoItem(OstrichRaceScreen farm, String s) {
      super(s);
      this.farm = farm;
   }
   public final void execute() {
      this.farm.setState((byte)1);
   }
}
