/**
 * "Bán hết": sells the whole stock of the selected product, because it sends the selection's rank,
 * which is its count, as the quantity. The storage screen offers "Chọn" only while a selection
 * exists.
 */
final class SellAllOfProductCommand extends MenuCommand {
	private final ProductMenuCommand menu;

	SellAllOfProductCommand(ProductMenuCommand menu, String label) {
		super(label);
		this.menu = menu;
	}

	public final void execute() {
		ScreenManager.getInstance().showDialog();
		GameRequestSender.getInstance().sellProduct(
			ProductMenuCommand.getOwner(menu).selection.imageId,
			ProductMenuCommand.getOwner(menu).selection.rank);
	}
}
