/**
 * "Bán tất cả" from the storage menu: it asks the server to sell every product. When the storage
 * list is null or empty, nothing happens and no wait dialog is shown.
 */
final class SellAllCommand extends MenuCommand {
    private final StorageMenuCommand owner;
 
    SellAllCommand(StorageMenuCommand owner, String label) {
        super(label);
        this.owner = owner;
    }
 
    public final void execute() {
        if (StorageMenuCommand.getPanel(this.owner).items != null && !StorageMenuCommand.getPanel(this.owner).items.isEmpty()) {
            ScreenManager.getInstance().showDialog();
            GameRequestSender.getInstance().sellAllProducts();
        }
    }
}
