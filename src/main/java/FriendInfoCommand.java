final class FriendInfoCommand extends MenuCommand {

    private final FriendList panel;

    FriendInfoCommand(FriendList panel, String label) {
        super(label);
        this.panel = panel;
    }

    public final void execute() {
        ItemData3 item = (ItemData3) this.panel.items.elementAt(this.panel.selectedIndex);
        NetworkClient2.getInstance().useItem(item.id);
        ScreenManager.getInstance().showDialog();
    }
}
