/**
 * Storage "Menu" command that opens a two-item menu: sell everything, or upgrade the storage. Both
 * items get this command so that they can reach the storage screen through getPanel.
 */
final class StorageMenuCommand extends MenuCommand {

    private final StorageScreen panel;

    StorageMenuCommand(StorageScreen panel, String label) {
        super(label);
        this.panel = panel;
    }

    public final void execute() {
        MenuCommand[] commands;
        (commands = new MenuCommand[2])[0] = new SellAllCommand(this, "Bán tất cả");
        commands[1] = new UpgradeStorageCommand(this, "Nâng cấp kho");
         // Uses the default openMenu form, whereas ProductMenuCommand passes style 1.
         ScreenManager.getInstance().openMenu(commands);
    }

    static StorageScreen getPanel(StorageMenuCommand action) {
        return action.panel;
    }
}
