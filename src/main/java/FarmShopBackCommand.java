/**
 * Returns the farm shop from the item detail view to its list by calling showList.
 */
final class FarmShopBackCommand extends MenuCommand {
    private final FarmShopScreen owner;
 
    FarmShopBackCommand(FarmShopScreen screen, String label) {
        super(label);
        this.owner = screen;
    }
 
    public final void execute() {
        this.owner.showList();
    }
}
