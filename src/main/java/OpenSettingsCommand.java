final class OpenSettingsCommand extends MenuCommand {
	OpenSettingsCommand(FarmScreen screen, String s) {
		super(s);
	}

	public final void execute() {
		ScreenManager.getInstance().showDialog();
		NetworkClient2.getInstance().requestTopPlayers();
		FriendList.getInstance().setMode(2);
	}
}
