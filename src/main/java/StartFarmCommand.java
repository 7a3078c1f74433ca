/**
 * Menu command that closes its form dialog, shows a dialog, and stores an ApplyChangeAction in
 * NetworkClient.pendingAction. When connected, the action runs at once. Otherwise a connecting
 * message appears and a dialog reached through the owner chain opens, leaving the action stored.
 */
final class StartFarmCommand extends MenuCommand {
   private final FormDialog item;
   private final NicknameRegisterAction owner;

   StartFarmCommand(NicknameRegisterAction owner, String s, FormDialog item) {
      super(s);
      this.owner = owner;
      this.item = item;
   }

   public final void execute() {
      ScreenManager.getInstance().popDialog(this.item);
      ScreenManager.getInstance().showDialog();
      NetworkClient.pendingAction = new ApplyChangeAction(this);
      if(NetworkClient.isConnected()) {
         NetworkClient.pendingAction.perform();
      } else {
         ScreenManager.getInstance().showMessage(GameHud.getInstance().connectingText);
         // The dialog is reached through two static getOwner accessors, starting from this
         // command's owner.
         ForgotPasswordCommand.getOwner(NicknameRegisterAction.getOwner(this.owner)).showDialog();
      }

   }

   /**
    * Static accessor that exposes the private owner to other classes in the package.
    */
   static NicknameRegisterAction getOwner(StartFarmCommand command) {
      return command.owner;
   }
}
