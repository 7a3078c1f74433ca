/**
 * Leaves the inbox for the barn when EventHub.world is 11 or for the farm when it is 10; any other
 * value leaves the inbox showing.
 */
final class CloseInboxCommand extends MenuCommand {
   CloseInboxCommand(InboxScreen screen, String label) {
      super(label);
   }

   public final void execute() {
      if (EventHub.world == 11) {
         ScreenManager.getInstance().setScreen(BarnScreen.getInstance());
      } else if (EventHub.world == 10) {
         ScreenManager.getInstance().setScreen(FarmScreen.getInstance());
      }

   }
}
