final class StartGameAction extends MenuCommand {

    StartGameAction(String label) {
        super(label);
    }

    public final void execute() {
        ScreenManager.getInstance().showDialog();
        GameRequestSender.getInstance().requestFriendList();
        PacketDispatcher.listener = new VectorLoadCallback(this);
        FriendList.getInstance().setMode(1);
    }
}
