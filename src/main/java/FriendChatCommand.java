/**
 * Opens a chat screen for the selected friend record in place of the current screen.
 */
final class FriendChatCommand extends MenuCommand {

    private final FriendList panel;

    FriendChatCommand(FriendList panel, String label) {
        super(label);
        this.panel = panel;
    }

    public final void execute() {
        // An empty list does nothing; otherwise selectedIndex must be a valid index into items.
        if (!this.panel.items.isEmpty()) {
            PlayerRecord item = (PlayerRecord) this.panel.items.elementAt(this.panel.selectedIndex);
            ChatScreen screen = new ChatScreen(item);
            ScreenManager.getInstance().setScreen(screen);
        }
    }
}
