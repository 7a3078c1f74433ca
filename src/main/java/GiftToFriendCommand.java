/**
 * Menu command that takes the friend selected in a friend list and opens the inventory panel. It
 * pushes the panel when the bag is loaded; otherwise it shows the dialog and requests the bag. In
 * both cases it registers a callback that passes that friend to InventoryPanel.giveItemTo. It does
 * nothing on an empty list.
 */
final class GiftToFriendCommand extends MenuCommand {

    private final FriendList panel;

    GiftToFriendCommand(FriendList panel, String label) {
        super(label);
        this.panel = panel;
    }

    public final void execute() {
        if (!this.panel.items.isEmpty()) {
            PlayerRecord item = (PlayerRecord) this.panel.items.elementAt(this.panel.selectedIndex);
            if (InventoryPanel.isLoaded) {
                ScreenManager.getInstance().pushScreen(InventoryPanel.getInstance());
            } else {
                ScreenManager.getInstance().showDialog();
                GameRequestSender.getInstance().requestBag();
            }
            InventoryPanel.getInstance().setListener(new GiftToFriendCallback(this, item));
        }
    }
}
