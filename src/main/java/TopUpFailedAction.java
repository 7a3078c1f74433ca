/**
 * Hides the dialog and tells the player the top-up message could not be sent.
 */
final class TopUpFailedAction implements Callback {
	TopUpFailedAction(ShopList shop) {}//NOSONAR
	public final void invoke() {
		ScreenManager.getInstance().hideDialog();
		ScreenManager.getInstance().showMessage("Không thể gởi tin nhắn nạp tiền. Xin kiểm tra tiền và thử khởi động lại game.");
	}
}
