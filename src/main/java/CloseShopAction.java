final class CloseShopAction extends MenuCommand {

    private final FriendList panel;

    CloseShopAction(FriendList panel, String label) {
        super(label);
        this.panel = panel;
    }

    public final void execute() {
        FriendList.showSearch(this.panel);
    }
}
