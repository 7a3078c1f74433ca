/**
 * Callback that calls deleteOrAcceptFriend with the record's id, removes the owner list's selected
 * row, and moves the selection up one when the last row was removed.
 */
final class RemoveItemCallback implements Callback {

    private final PlayerRecord item;
    private final RemoveFriendCommand owner;

    RemoveItemCallback(RemoveFriendCommand owner, PlayerRecord item) {
        this.owner = owner;
        this.item = item;
    }

    public final void invoke() {
        GameRequestSender.getInstance().deleteOrAcceptFriend(this.item.id);
        FriendList list = RemoveFriendCommand.getList(this.owner);
        int index = RemoveFriendCommand.getList(this.owner).selectedIndex;
        list.items.removeElementAt(index);
        if (index > 0 && index == list.items.size())
            list.selectedIndex = index - 1;
    }
}
