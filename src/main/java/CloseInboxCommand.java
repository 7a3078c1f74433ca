final class CloseInboxCommand extends MenuCommand {
   CloseInboxCommand(InboxScreen screen, String label) {
      super(label);
   }

   public final void execute() {
      if (EventHub.mode == 11) {
         ScreenManager.getInstance().setScreen(BarnScreen.getInstance());
      } else if (EventHub.mode == 10) {
         ScreenManager.getInstance().setScreen(FarmScreen.getInstance());
      }

   }
}
