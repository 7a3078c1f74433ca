/**
 * Menu command that switches the given OstrichRaceScreen to state 0 when executed.
 */
final class CloseMenuCommand extends MenuCommand {
   private final OstrichRaceScreen farm;

   CloseMenuCommand(OstrichRaceScreen farm, String s) {
      super(s);
      this.farm = farm;
   }

   public final void execute() {
      this.farm.setState((byte)0);
   }
}
