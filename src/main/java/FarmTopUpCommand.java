/**
 * Shows a dialog and asks the network client for the top-up list.
 */
final class FarmTopUpCommand extends MenuCommand {
   FarmTopUpCommand(FarmScreen screen, String s) {
      super(s);
   }

   public final void execute() {
      ScreenManager.getInstance().showDialog();
      NetworkClient.getInstance().requestTopUpList();
   }
}
