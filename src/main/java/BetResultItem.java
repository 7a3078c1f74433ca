/**
 * Menu command that puts the given OstrichRaceScreen into state 4 when executed.
 */
final class BetResultItem extends MenuCommand {
   private final OstrichRaceScreen farm;

   BetResultItem(OstrichRaceScreen farm, String s) {
      super(s);
      this.farm = farm;
   }

   public final void execute() {
      this.farm.setState((byte)4);
   }
}
