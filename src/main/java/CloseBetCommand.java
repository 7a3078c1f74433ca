/**
 * Menu command that switches the given OstrichRaceScreen to state 0, the same effect as
 * CloseMenuCommand.
 */
final class CloseBetCommand extends MenuCommand {
   private final OstrichRaceScreen farm;

   CloseBetCommand(OstrichRaceScreen farm, String s) {
      super(s);
      this.farm = farm;
   }

   public final void execute() {
      this.farm.setState((byte)0);
   }
}
