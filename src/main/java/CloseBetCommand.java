/**
 * Menu command that switches the given OstrichRaceScreen to state 0, the same effect as
 * CloseMenuCommand.
 */
final class CloseBetCommand extends MenuCommand {
   private final OstrichRaceScreen screen;

   CloseBetCommand(OstrichRaceScreen screen, String s) {
      super(s);
      this.screen = screen;
   }

   public final void execute() {
      this.screen.setState((byte)0);
   }
}
