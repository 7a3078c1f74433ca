final class RemoveItemCallback implements Callback {

    private final ItemData3 item;
    private final RemoveFriendCommand owner;

    RemoveItemCallback(RemoveFriendCommand owner, ItemData3 item) {
        this.owner = owner;
        this.item = item;
    }

    public final void invoke() {
        NetworkClient2.getInstance().removeItem(this.item.id);
        FriendList list = RemoveFriendCommand.getList(this.owner);
        int index = RemoveFriendCommand.getList(this.owner).selectedIndex;
        list.items.removeElementAt(index);
        if (index > 0 && index == list.items.size())
            list.selectedIndex = index - 1;
    }
}
