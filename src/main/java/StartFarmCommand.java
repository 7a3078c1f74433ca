/**
 * Menu command that closes its form dialog, shows a dialog, and stores an ApplyChangeAction in
 * NetworkClient.connectListener. When connected, the action runs at once. Otherwise a connecting
 * message appears and the login screen reached through the owner chain connects, leaving the action stored.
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
      NetworkClient.connectListener = new ApplyChangeAction(this);
      if(NetworkClient.isConnected()) {
         NetworkClient.connectListener.invoke();
      } else {
         ScreenManager.getInstance().pushDialog(GameHud.getInstance().connectingDialog);
         // The login screen is reached through two static getOwner accessors, starting from this
         // command's owner.
         ForgotPasswordCommand.getScreen(NicknameRegisterAction.getOwner(this.owner)).connectServer();
      }

   }

   /**
    * Static accessor that exposes the private owner to other classes in the package.
    */
   static NicknameRegisterAction getOwner(StartFarmCommand command) {
      return command.owner;
   }
}
