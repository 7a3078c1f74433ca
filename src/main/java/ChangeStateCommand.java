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
                ScreenManager.getInstance().pushScreen(InventoryPanel.getInstance());
            } else {
                ScreenManager.getInstance().showDialog();
                GameRequestSender.getInstance().requestBag();
            }
 
            InventoryPanel.getInstance().setListener(new CheckSaveAction(this));
        } else if (this.owner.state == 3) {
            GameRequestSender.getInstance().requestFriendList();
            ScreenManager.getInstance().showDialog();
            PacketDispatcher.listener = new ShowListCallback(this);
        } else {
            this.owner.rightCommand = FarmScreen
                    .getMainCommand(this.owner);
            this.owner.backCommand = FarmScreen.getCloseCommand(this.owner);
        }
    }
}
