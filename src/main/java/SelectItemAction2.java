final class SelectItemAction2 extends MenuCommand {

    private final FriendList panel;

    SelectItemAction2(FriendList panel, String label) {
        super(label);
        this.panel = panel;
    }

    public final void execute() {
        if (!this.panel.items.isEmpty()) {
            PlayerRecord item = (PlayerRecord) this.panel.items.elementAt(this.panel.selectedIndex);
            if (InventoryPanel.isLoading) {
                ScreenManager.getInstance().pushScreen(InventoryPanel.getInstance());
            } else {
                ScreenManager.getInstance().showDialog();
                GameRequestSender.getInstance().requestBag();
            }
            InventoryPanel.getInstance().setListener(new UseItemAction(this, item));
        }
    }
}
