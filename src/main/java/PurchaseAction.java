/**
 * Buys the selected item.
 */
final class PurchaseAction extends MenuCommand {
	private final FormDialog dialog;
	private final PurchaseRecord record;
	private final SlidingPanel serialInput;
	private final SlidingPanel pinInput;
	PurchaseAction(ShopList shop, String msg, FormDialog dialog, PurchaseRecord record, SlidingPanel serialInput, SlidingPanel pinInput) {//NOSONAR
		super(msg);
		this.dialog = dialog;
		this.record = record;
		this.serialInput = serialInput;
		this.pinInput = pinInput;
	}

	/**
	 * Closes the form and shows the shop's loading notice before the request goes out. The serial
	 * and PIN texts are read now, so they reflect what was entered.
	 */
	public final void execute() {
		ScreenManager.getInstance().popDialog(dialog);
		ScreenManager.getInstance().pushDialog(ShopList.loadingNotice);
		NetworkClient.getInstance().sendCardTopUp(record, serialInput.getText(), pinInput.getText());
	}
}
