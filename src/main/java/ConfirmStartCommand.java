/**
 * Menu command that closes its form dialog, shows a dialog and then sends a status request. The
 * screen argument is not stored.
 */
final class ConfirmStartCommand extends MenuCommand {
   private final FormDialog dialog;

   ConfirmStartCommand(FarmScreen screen, String label, FormDialog dialog) {
      super(label);
      this.dialog = dialog;
   }

   public final void execute() {
      ScreenManager.getInstance().popDialog(this.dialog);
      ScreenManager.getInstance().showDialog();
      NetworkSender.getInstance().sendStatusRequest();
   }
}
