final class ReturnHomeCommand extends MenuCommand {
   ReturnHomeCommand(FarmScreen screen, String s) {
      super(s);
   }

   public final void execute() {
      ScreenManager.getInstance().showDialog();
      NetworkClient.getInstance().requestTopUpList();
   }
}
