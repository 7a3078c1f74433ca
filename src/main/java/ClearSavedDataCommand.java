/**
 * Calls RecordStoreHelper.deleteAllRecords, then shows a confirming message; the login screen
 * argument is not kept.
 */
final class ClearSavedDataCommand extends MenuCommand {
	ClearSavedDataCommand(LoginScreen screen, String s) {
		super(s);
	}

	public final void execute() {
		RecordStoreHelper.deleteAllRecords();
		ScreenManager.getInstance().showMessage("Đã xóa dữ liệu lưu trữ.");
	}
}
