final class OpenSettingsCommand extends MenuCommand {
	OpenSettingsCommand(FarmScreen screen, String s) {
		super(s);
	}

	public final void execute() {
		ScreenManager.getInstance().showDialog();
		NetworkClient2.getInstance().requestFriends();
		FriendList.getInstance().setMode(2);
	}
}
