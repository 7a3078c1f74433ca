/**
 * Menu command that opens the gift dialog for the friend list.
 */
final class SendGiftCommand extends MenuCommand {
    private final FriendList list;

    SendGiftCommand(FriendList list, String label) {
        super(label);
        this.list = list;
    }

    public final void execute() {
        FriendList.showGiftDialog(this.list);
    }
}
