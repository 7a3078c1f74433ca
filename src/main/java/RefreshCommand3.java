final class RefreshCommand3 extends MenuCommand {
    private final FriendList list;

    RefreshCommand3(FriendList list, String label) {
        super(label);
        this.list = list;
    }

    public final void execute() {
        FriendList.toggleSelected(this.list);
    }
}
