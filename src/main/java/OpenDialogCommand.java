final class OpenDialogCommand extends MenuCommand {
	OpenDialogCommand(BarnScreen screen, String s) {
		super(s);
	}

	public final void execute() {
		ScreenManager.getInstance().showDialog();
		NetworkClient.getInstance().requestTopUpList();
	}
}
