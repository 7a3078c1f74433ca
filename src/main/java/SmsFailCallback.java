/**
 * Callback that shows a fixed message about the required account balance through
 * ScreenManager.showMessage.
 */
final class SmsFailCallback implements Callback {

    SmsFailCallback(ServerActions owner) {
    }

    public final void invoke() {
        ScreenManager.getInstance().showMessage("Bạn cần có ít nhất 1000 đồng trong tài khoản chính để lấy mật khẩu.");
    }
}
