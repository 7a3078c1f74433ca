/**
 * When the list isn't focused and the tab has tiles, it only focuses the list through showList.
 * Otherwise, if tiles are present, tab 3 goes to purchase confirmation and the other tabs open the
 * detail view.
 */
final class FarmShopViewCommand extends MenuCommand {
    private final FarmShopScreen owner;
 
    FarmShopViewCommand(FarmShopScreen screen, String label) {
        super(label);
        this.owner = screen;
    }
 
    public final void execute() {
        if (!this.owner.childPanel.focused && ListBuilder.tileCount(this.owner.selectedIndex) > 0) {
            this.owner.showList();
            return;
        }
        ImageItem[] items = ListBuilder.getTiles(this.owner.selectedIndex);
        if (items != null && items.length != 0) {
            if (this.owner.selectedIndex != 3) {
                FarmShopScreen.showDetail(this.owner);
            } else {
                FarmShopScreen.confirmPurchase(this.owner);
            }
        }
    }
}
