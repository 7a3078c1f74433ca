final class RefreshCommand4 extends MenuCommand {
    private final ShopMenuAction owner;
 
    RefreshCommand4(ShopMenuAction owner, String label) {
        super(label);
        this.owner = owner;
    }
 
    public final void execute() {
        ShopMenuAction.getPanel(this.owner).requestUpgrade();
    }
}
