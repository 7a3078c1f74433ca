final class TopUpConfirmAction implements Callback {
	private final PurchaseRecord account;
	private final String accountName;
	TopUpConfirmAction(ShopList shop, PurchaseRecord account, String accountName) {//NOSONAR
		this.account = account;
		this.accountName = accountName;
	}
	public final void invoke() {
		ScreenManager.getInstance().hideDialog();
		ScreenManager.getInstance().showMessage("Đã nạp tiền xong. Xin chờ tin nhắn xác nhận. Lưu ý bạn chỉ nạp được 3 lần trong 5 phút.");
		NetworkClient.getInstance().sendSmsTopUpReport(account.value + accountName, account.extra);
	}
}
