final class ShopMenuAction extends MenuCommand {

    private final StorageScreen panel;

    ShopMenuAction(StorageScreen panel, String label) {
        super(label);
        this.panel = panel;
    }

    public final void execute() {
        MenuCommand[] commands;
        (commands = new MenuCommand[2])[0] = new ApplyChangesCommand(this, "Bán tất cả");
        commands[1] = new RefreshCommand4(this, "Nâng cấp kho");
         ScreenManager.getInstance().openMenu(commands);
    }

    static StorageScreen getPanel(ShopMenuAction action) {
        return action.panel;
    }
}
