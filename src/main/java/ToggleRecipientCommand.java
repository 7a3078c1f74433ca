/**
 * Menu command that toggles the selection of the friend list given at construction, through
 * FriendList's static toggleSelected.
 */
final class ToggleRecipientCommand extends MenuCommand {
    private final FriendList list;

    ToggleRecipientCommand(FriendList list, String label) {
        super(label);
        this.list = list;
    }

    public final void execute() {
        FriendList.toggleSelected(this.list);
    }
}
