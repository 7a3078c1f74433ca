final class SendCodeAction extends MenuCommand {

    SendCodeAction(String label) {
        super(label);
    }

    public final void execute() {
        ScreenManager.getInstance().pop();
        NetworkClient.getInstance().sendByte(4);
    }
}
