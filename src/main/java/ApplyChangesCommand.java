final class ApplyChangesCommand extends MenuCommand {
    private final ShopMenuAction owner;
 
    ApplyChangesCommand(ShopMenuAction owner, String label) {
        super(label);
        this.owner = owner;
    }
 
    public final void execute() {
        if (ShopMenuAction.getPanel(this.owner).items != null && !ShopMenuAction.getPanel(this.owner).items.isEmpty()) {
            ScreenManager.getInstance().showDialog();
            GameRequestSender.getInstance().sellAllProducts();
        }
    }
}
