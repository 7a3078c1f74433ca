/**
 * Menu command that opens the message dialog for the id of the friend list's selected player, and
 * does nothing when the list is empty.
 */
final class MessageCommand extends MenuCommand {
    private final FriendList list;

    MessageCommand(FriendList list, String label) {
        super(label);
        this.list = list;
    }

    public final void execute() {
        if (!this.list.items.isEmpty()) {
            MenuUtil.openMessageDialog(((PlayerRecord) this.list.items.elementAt(this.list.selectedIndex)).id);
        }
    }
}
