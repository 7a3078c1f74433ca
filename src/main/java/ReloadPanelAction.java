final class ReloadPanelAction extends MenuCommand {

    private final FriendList panel;

    ReloadPanelAction(FriendList panel, String label) {
        super(label);
        this.panel = panel;
    }

    public final void execute() {
        FriendList.confirmNeighbor(this.panel);
    }
}
