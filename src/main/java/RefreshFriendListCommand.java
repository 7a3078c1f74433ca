/**
 * Reloads the friend list in its current mode: it closes the list screen, shows the wait dialog,
 * and sends the request that matches the list's mode.
 */
final class RefreshFriendListCommand extends MenuCommand {
    private final FriendList list;

    RefreshFriendListCommand(FriendList list, String label) {
        super(label);
        this.list = list;
    }

    public final void execute() {
        ScreenManager.getInstance().popScreen();
        ScreenManager.getInstance().showDialog();
        // Mode 1 is friends, and it also registers a loaded callback with no command; mode 2 is
        // top players; any other mode falls through to suggestions.
        if (this.list.mode == 1) {
            GameRequestSender.getInstance().requestFriendList();
            PacketDispatcher.listener = new FriendListLoadedCallback(null);
        } else if (this.list.mode == 2) {
            GameRequestSender.getInstance().requestTopPlayers();
        } else {
            GameRequestSender.getInstance().requestSuggestions();
        }
    }
}
