final class UseItemAction2 extends MenuCommand {

    private final FriendList panel;

    UseItemAction2(FriendList panel, String label) {
        super(label);
        this.panel = panel;
    }

    public final void execute() {
        PlayerRecord item = (PlayerRecord) this.panel.items.elementAt(this.panel.selectedIndex);
        GameRequestSender.getInstance().requestPlayerInfo(item.id);
        ScreenManager.getInstance().showDialog();
    }
}
