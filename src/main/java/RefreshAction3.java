final class RefreshAction3 extends MenuCommand {

    private final PlayerSession panel;

    RefreshAction3(PlayerSession panel, String label) {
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
