final class SuggestedFriendsCommand extends MenuCommand {

    SuggestedFriendsCommand(String label) {
        super(label);
    }

    public final void execute() {
        ScreenManager.getInstance().showDialog();
        NetworkClient2.getInstance().showShop();
        FriendList.getInstance().setMode(4);
    }
}
