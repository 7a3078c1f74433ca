final class DisconnectAction extends MenuCommand {

    DisconnectAction(String label) {
        super(label);
    }

    public final void execute() {
        NetworkSender.getInstance().requestGuide();
        ScreenManager.getInstance().showDialog();
    }
}
