final class ClearDataCommand extends MenuCommand {
   ClearDataCommand(FarmScreen screen, String s) {
      super(s);
   }

   public final void execute() {
      MenuUtil.openSettingsMenu();
   }
}
