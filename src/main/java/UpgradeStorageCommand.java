final class UpgradeStorageCommand extends MenuCommand {
    private final ShopMenuAction owner;
 
    UpgradeStorageCommand(ShopMenuAction owner, String label) {
        super(label);
        this.owner = owner;
    }
 
    public final void execute() {
        ShopMenuAction.getPanel(this.owner).shutdown();
    }
}
