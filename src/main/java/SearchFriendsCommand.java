/**
 * Menu command that opens the friend search of the list it was built with.
 */
final class SearchFriendsCommand extends MenuCommand {

    private final FriendList panel;

    SearchFriendsCommand(FriendList panel, String label) {
        super(label);
        this.panel = panel;
    }

    public final void execute() {
        FriendList.showSearch(this.panel);
    }
}
