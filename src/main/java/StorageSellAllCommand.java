/**
 * Menu command that acts only when the storage panel's item list is non-null and non-empty: it
 * shows the manager's dialog and sends a sell-all request, and otherwise does nothing.
 */
final class StorageSellAllCommand extends MenuCommand {

    private final StorageScreen panel;

    StorageSellAllCommand(StorageScreen panel, String label) {
        super(label);
        this.panel = panel;
    }

    public final void execute() {
        if (this.panel.items != null && !this.panel.items.isEmpty()) {
            ScreenManager.getInstance().showDialog();
            GameRequestSender.getInstance().sellAllProducts();
        }
    }
}
