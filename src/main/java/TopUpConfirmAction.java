/**
 * Confirms a finished SMS top-up by hiding the dialog and showing a notice. It then reports the
 * record value joined with the player name, together with the record's extra field.
 */
final class TopUpConfirmAction implements Callback {
	private final PurchaseRecord record;
	private final String playerName;
	TopUpConfirmAction(ShopList shop, PurchaseRecord record, String playerName) {//NOSONAR
		this.record = record;
		this.playerName = playerName;
	}
	public final void invoke() {
		ScreenManager.getInstance().hideDialog();
		ScreenManager.getInstance().showMessage("Đã nạp tiền xong. Xin chờ tin nhắn xác nhận. Lưu ý bạn chỉ nạp được 3 lần trong 5 phút.");
		NetworkClient.getInstance().sendSmsTopUpReport(record.value + playerName, record.extra);
	}
}
