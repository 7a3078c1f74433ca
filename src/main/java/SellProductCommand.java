/**
 * "Bán": sells the selected product in the quantity that was taken when the product menu opened;
 * that quantity is not read again from the field when this runs.
 */
final class SellProductCommand extends MenuCommand {
	private final int quantity;
	private final ProductMenuCommand menu;

	SellProductCommand(ProductMenuCommand owner, String label, int quantity) {
		super(label);
		this.menu = owner;
		this.quantity = quantity;
	}

	public final void execute() {
		ScreenManager.getInstance().showDialog();
		GameRequestSender.getInstance().sellProduct(
			ProductMenuCommand.getOwner(menu).selection.imageId,
			quantity);
	}
}
