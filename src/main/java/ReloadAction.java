final class ReloadAction extends MenuCommand {

    private final FriendList panel;

    ReloadAction(FriendList panel, String label) {
        super(label);
        this.panel = panel;
    }

    public final void execute() {
        FriendList.showMenu(this.panel);
    }
}
