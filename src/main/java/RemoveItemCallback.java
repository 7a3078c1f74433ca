final class RemoveItemCallback implements Callback {

    private final ItemData3 item;
    private final DeleteFriendCommand2 owner;

    RemoveItemCallback(DeleteFriendCommand2 owner, ItemData3 item) {
        this.owner = owner;
        this.item = item;
    }

    public final void invoke() {
        GameRequestSender.getInstance().deleteOrAcceptFriend(this.item.id);
        FriendList list = DeleteFriendCommand2.getList(this.owner);
        int index = DeleteFriendCommand2.getList(this.owner).selectedIndex;
        list.items.removeElementAt(index);
        if (index > 0 && index == list.items.size())
            list.selectedIndex = index - 1;
    }
}
