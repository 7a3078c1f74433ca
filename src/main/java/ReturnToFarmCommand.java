/**
 * Menu command that opens the info menu through MenuUtil and ignores its screen argument.
 */
final class ReturnToFarmCommand extends MenuCommand {
   ReturnToFarmCommand(FarmScreen screen, String s) {
      super(s);
   }

   public final void execute() {
      MenuUtil.openInfoMenu();
   }
}
