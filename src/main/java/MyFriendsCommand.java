/**
 * Opens the friend list: it shows the wait dialog, asks the server for the friend list, registers
 * a FriendListLoadedCallback bound to this command as the packet listener, and puts FriendList
 * into mode 1, the mode that RefreshFriendListCommand reloads as friends.
 */
final class MyFriendsCommand extends MenuCommand {

    MyFriendsCommand(String label) {
        super(label);
    }

    public final void execute() {
        ScreenManager.getInstance().showDialog();
        GameRequestSender.getInstance().requestFriendList();
        PacketDispatcher.listener = new FriendListLoadedCallback(this);
        FriendList.getInstance().setMode(1);
    }
}
