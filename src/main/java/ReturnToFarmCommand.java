/**
 * Menu command that opens the info menu through GameFlow and ignores its screen argument.
 */
final class ReturnToFarmCommand extends MenuCommand {
   ReturnToFarmCommand(FarmScreen screen, String s) {
      super(s);
   }

   public final void execute() {
      GameFlow.openInfoMenu();
   }
}
