final class FriendMenuCommand extends MenuCommand {

    private final FriendList panel;

    FriendMenuCommand(FriendList panel, String label) {
        super(label);
        this.panel = panel;
    }

    public final void execute() {
        FriendList.showMenu(this.panel);
    }
}
