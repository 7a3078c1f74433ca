/**
 * Menu command that closes its form dialog, shows a dialog, and stores a RequestPasswordAction in
 * NetworkClient.connectListener. When connected, the action runs at once. Otherwise a connecting
 * message appears and the login screen reached through the owner chain connects, leaving the action stored.
 */
final class ConfirmPasswordPhoneCommand extends MenuCommand {
   private final FormDialog dialog;
   private final ForgotPasswordSendCommand owner;

   ConfirmPasswordPhoneCommand(ForgotPasswordSendCommand owner, String s, FormDialog dialog) {
      super(s);
      this.owner = owner;
      this.dialog = dialog;
   }

   public final void execute() {
      ScreenManager.getInstance().popDialog(this.dialog);
      ScreenManager.getInstance().showDialog();
      NetworkClient.connectListener = new RequestPasswordAction(this);
      if(NetworkClient.isConnected()) {
         NetworkClient.connectListener.invoke();
      } else {
         ScreenManager.getInstance().pushDialog(GameHud.getInstance().connectingDialog);
         // The login screen is reached through two static getOwner accessors, starting from this
         // command's owner.
         ForgotPasswordCommand.getScreen(ForgotPasswordSendCommand.getOwner(this.owner)).connectServer();
      }

   }

   /**
    * Static accessor that exposes the private owner to other classes in the package.
    */
   static ForgotPasswordSendCommand getOwner(ConfirmPasswordPhoneCommand command) {
      return command.owner;
   }
}
