final class ClearDataCommand2 extends MenuCommand {
	ClearDataCommand2(LoginScreen screen, String s) {
		super(s);
	}

	public final void execute() {
		RecordStoreHelper.deleteAllRecords();
		ScreenManager.getInstance().showMessage("Đã xóa dữ liệu lưu trữ.");
	}
}
