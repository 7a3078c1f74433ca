/**
 * Buys the selected item.
 */
final class PurchaseAction extends MenuCommand {
	private final FormDialog item;
	private final RecordStoreHelper price;
	private final SlidingPanel costA;
	private final SlidingPanel costB;
	PurchaseAction(ShopList shop, String msg, FormDialog item, RecordStoreHelper price, SlidingPanel costA, SlidingPanel costB) {//NOSONAR
		super(msg);
		this.item = item;
		this.price = price;
		this.costA = costA;
		this.costB = costB;
	}

	public final void execute() {
		ScreenManager.getInstance().showDialog(item);
		ScreenManager.getInstance().showMessage(ShopList.processingMessage);
		NetworkClient.getInstance().sendItem(price, costA.getValue(), costB.getValue());
	}
}
