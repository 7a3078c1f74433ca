/**
 * Buys the selected item.
 */
final class PurchaseAction extends MenuCommand {
	private final FormDialog item;
	private final PurchaseRecord price;
	private final SlidingPanel costA;
	private final SlidingPanel costB;
	PurchaseAction(ShopList shop, String msg, FormDialog item, PurchaseRecord price, SlidingPanel costA, SlidingPanel costB) {//NOSONAR
		super(msg);
		this.item = item;
		this.price = price;
		this.costA = costA;
		this.costB = costB;
	}

	public final void execute() {
		ScreenManager.getInstance().popDialog(item);
		ScreenManager.getInstance().pushDialog(ShopList.loadingNotice);
		NetworkClient.getInstance().sendCardTopUp(price, costA.getText(), costB.getText());
	}
}
