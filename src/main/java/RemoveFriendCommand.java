/**
 * Asks to confirm removing the selected friend; the removal itself runs in RemoveItemCallback, and
 * only if the player confirms.
 */
final class RemoveFriendCommand extends MenuCommand {
    private final FriendList list;

    RemoveFriendCommand(FriendList list, String label) {
        super(label);
        this.list = list;
    }

    public final void execute() {
        // An empty list does nothing; otherwise selectedIndex must point into items, or elementAt
        // throws.
        if (!this.list.items.isEmpty()) {
            PlayerRecord friend = (PlayerRecord) this.list.items.elementAt(this.list.selectedIndex);
            ScreenManager.getInstance().showConfirm("Xóa " + friend.name + "?", new RemoveItemCallback(this, friend));
        }
    }

    /**
     * Static accessor to the list, for code that holds only this command.
     */
    static FriendList getList(RemoveFriendCommand command) {
        return command.list;
    }
}
