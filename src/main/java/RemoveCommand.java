final class RemoveCommand extends MenuCommand {
    private final FriendList list;

    RemoveCommand(FriendList list, String label) {
        super(label);
        this.list = list;
    }

    public final void execute() {
        FriendList.showGiftDialog(this.list);
    }
}
