/**
 * Opens the friend list's menu through the static FriendList.showMenu.
 */
final class FriendListMenuCommand extends MenuCommand {

    private final FriendList panel;

    FriendListMenuCommand(FriendList panel, String label) {
        super(label);
        this.panel = panel;
    }

    public final void execute() {
        FriendList.showMenu(this.panel);
    }
}
