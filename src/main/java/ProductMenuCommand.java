/**
 * Builds the "Chọn" menu for the selected stored product. It offers selling the chosen quantity,
 * making food from it, or selling the whole stock.
 */
final class ProductMenuCommand
        extends MenuCommand{

    private final StorageScreen owner;

    ProductMenuCommand(StorageScreen owner, String label) {
        super(label);
        this.owner = owner;
    }

    public void execute() {
        // The quantity is read once, when the menu opens, and is fixed into the sell and food
        // commands.
        int quantity = owner.quantityField.getIntValue();
        MenuCommand[] actions = new MenuCommand[3];
        actions[0] = new SellProductCommand(this, "Bán", quantity);
        actions[1] = new MakeFoodCommand(this, "Tạo thức ăn", quantity);
        actions[2] = new SellAllOfProductCommand(this, "Bán hết");
        // Opens the three actions as menu style 1; StorageMenuCommand opens its menu in the
        // default style.
        ScreenManager.getInstance().openMenu(actions, (byte) 1);
    }

    /**
     * Static accessor that SellProductCommand and SellAllOfProductCommand use to reach the storage
     * screen's selection.
     */
    static StorageScreen getOwner(ProductMenuCommand command) {
        return command.owner;
    }
}
