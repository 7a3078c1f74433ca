final class OtherFunctionsCommand extends MenuCommand {
   OtherFunctionsCommand(FarmScreen screen, String s) {
      super(s);
   }

   public final void execute() {
      MenuUtil.openSettingsMenu();
   }
}
