/**
 * Applies the tool picked on the farm screen. The tool code is read from the own-farm or
 * friend-farm table at the screen's toolIndex. Code 0 opens the inventory, code 3 asks the server
 * for the friend list, and any other code swaps the screen's soft keys to act-or-cancel commands.
 */
final class ChangeStateCommand extends MenuCommand {
    private final FarmScreen owner;
 
    ChangeStateCommand(FarmScreen farmScreen, String label) {
        super(label);
        this.owner = farmScreen;
    }
 
    public final void execute() {
        if (FarmPlotList.getInstance().ownFarm) {
            this.owner.tool = FarmScreen.ownFarmTools[this.owner.toolIndex];
        } else {
            this.owner.tool = FarmScreen.friendFarmTools[this.owner.toolIndex];
        }
 
        if (this.owner.tool == 0) {
            if (InventoryPanel.isLoaded) {
                ScreenManager.getInstance().pushScreen(InventoryPanel.getInstance());
            } else {
                ScreenManager.getInstance().showDialog();
                GameRequestSender.getInstance().requestBag();
            }
 
            // The listener is set on both branches, so it is attached whether the panel was pushed
            // at once or the bag was requested instead.
            InventoryPanel.getInstance().setListener(new CheckSaveAction(this));
        } else if (this.owner.tool == 3) {
            GameRequestSender.getInstance().requestFriendList();
            ScreenManager.getInstance().showDialog();
            // The callback is registered on the dispatcher so that the friend list reply reaches
            // this command.
            PacketDispatcher.listener = new ShowListCallback(this);
        } else {
            this.owner.rightCommand = FarmScreen
                    .getActionCommand(this.owner);
            this.owner.backCommand = FarmScreen.getCancelCommand(this.owner);
        }
    }
}
