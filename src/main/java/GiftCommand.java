final class GiftCommand extends MenuCommand {
    GiftCommand(BarnScreen owner, String label) {
        super(label);
    }

    public final void execute() {
        if (InventoryPanel.isLoading) {
            ScreenManager.getInstance().pushScreen(InventoryPanel.getInstance());
        } else {
            ScreenManager.getInstance().showDialog();
            NetworkClient2.getInstance().requestInventory();
        }
        InventoryPanel.getInstance().setListener(new SendItemCallback(this, EventHub.profile));
    }
}
