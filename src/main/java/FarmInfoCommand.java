/**
 * Menu command that opens the info menu through MenuUtil and ignores its screen argument.
 */
final class FarmInfoCommand extends MenuCommand {
   FarmInfoCommand(FarmScreen screen, String s) {
      super(s);
   }

   public final void execute() {
      MenuUtil.openInfoMenu();
   }
}
