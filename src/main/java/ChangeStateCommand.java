final class ChangeStateCommand extends MenuCommand {
    private final FarmScreen owner;
 
    ChangeStateCommand(FarmScreen farmScreen, String string) {
        super(string);
        this.owner = farmScreen;
    }
 
    public final void execute() {
        if (InventoryList.getInstance().dirty) {
            this.owner.state = FarmScreen.tabOrder[this.owner.toolIndex];
        } else {
            this.owner.state = FarmScreen.tabOrderAlt[this.owner.toolIndex];
        }
 
        if (this.owner.state == 0) {
            if (InventoryPanel.isLoading) {
                ScreenManager.getInstance().replace(InventoryPanel.getInstance());
            } else {
                ScreenManager.getInstance().pop();
                NetworkClient2.getInstance().reset();
            }
 
            InventoryPanel.getInstance().setListener(new ShopSelectCallback(this));
        } else if (this.owner.state == 3) {
            NetworkClient2.getInstance().clear();
            ScreenManager.getInstance().pop();
            PacketDispatcher.listener = new FarmEnterCallback(this);
        } else {
            this.owner.rightCommand = FarmScreen
                    .getMainCommand(this.owner);
            this.owner.backCommand = FarmScreen.getCloseCommand(this.owner);
        }
    }
}
