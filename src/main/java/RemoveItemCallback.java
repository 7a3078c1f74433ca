final class RemoveItemCallback implements Callback {

    private final PlayerRecord item;
    private final DeleteFriendCommand2 owner;

    RemoveItemCallback(DeleteFriendCommand2 owner, PlayerRecord item) {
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
