/**
 * Menu command that opens the settings menu through MenuUtil.
 */
final class OtherFunctionsCommand extends MenuCommand {
   OtherFunctionsCommand(FarmScreen screen, String label) {
      super(label);
   }

   public final void execute() {
      MenuUtil.openSettingsMenu();
   }
}
