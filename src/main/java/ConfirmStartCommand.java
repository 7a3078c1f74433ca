/**
 * Menu command that closes its form dialog, shows a dialog and then sends a status request. The
 * screen argument is not stored.
 */
final class ConfirmStartCommand extends MenuCommand {
   private final FormDialog item;

   ConfirmStartCommand(FarmScreen screen, String s, FormDialog item) {
      super(s);
      this.item = item;
   }

   public final void execute() {
      ScreenManager.getInstance().popDialog(this.item);
      ScreenManager.getInstance().showDialog();
      NetworkSender.getInstance().sendStatusRequest();
   }
}
