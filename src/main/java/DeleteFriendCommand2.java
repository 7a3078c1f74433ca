final class DeleteFriendCommand2 extends MenuCommand {
    private final FriendList list;

    DeleteFriendCommand2(FriendList list, String label) {
        super(label);
        this.list = list;
    }

    public final void execute() {
        if (!this.list.items.isEmpty()) {
            PlayerRecord friend = (PlayerRecord) this.list.items.elementAt(this.list.selectedIndex);
            ScreenManager.getInstance().showConfirm("Xóa " + friend.name + "?", new RemoveItemCallback(this, friend));
        }
    }

    static FriendList getList(DeleteFriendCommand2 command) {
        return command.list;
    }
}
