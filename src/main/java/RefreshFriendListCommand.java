final class RefreshFriendListCommand extends MenuCommand {
    private final FriendList list;

    RefreshFriendListCommand(FriendList list, String label) {
        super(label);
        this.list = list;
    }

    public final void execute() {
        ScreenManager.getInstance().popScreen();
        ScreenManager.getInstance().showDialog();
        if (this.list.mode == 1) {
            NetworkClient2.getInstance().startGame();
            PacketDispatcher.listener = new FriendListLoadedCallback(null);
        } else if (this.list.mode == 2) {
            NetworkClient2.getInstance().requestFriends();
        } else {
            NetworkClient2.getInstance().showShop();
        }
    }
}
