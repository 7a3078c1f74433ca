final class StorageSellAllCommand extends MenuCommand {

    private final PlayerSession panel;

    StorageSellAllCommand(PlayerSession panel, String label) {
        super(label);
        this.panel = panel;
    }

    public final void execute() {
        if (this.panel.items != null && !this.panel.items.isEmpty()) {
            ScreenManager.getInstance().showDialog();
            NetworkClient2.getInstance().close();
        }
    }
}
