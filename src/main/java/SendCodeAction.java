final class SendCodeAction extends MenuCommand {

    SendCodeAction(String label) {
        super(label);
    }

    public final void execute() {
        ScreenManager.getInstance().showDialog();
        NetworkClient.getInstance().requestGiftGameText(4);
    }
}
