final class GiftToFriendCommand extends MenuCommand {

    private final FriendList panel;

    GiftToFriendCommand(FriendList panel, String label) {
        super(label);
        this.panel = panel;
    }

    public final void execute() {
        if (!this.panel.items.isEmpty()) {
            ItemData3 item = (ItemData3) this.panel.items.elementAt(this.panel.selectedIndex);
            if (InventoryPanel.isLoaded) {
                ScreenManager.getInstance().pushScreen(InventoryPanel.getInstance());
            } else {
                ScreenManager.getInstance().showDialog();
                NetworkClient2.getInstance().requestInventory();
            }
            InventoryPanel.getInstance().setListener(new GiftToFriendCallback(this, item));
        }
    }
}
