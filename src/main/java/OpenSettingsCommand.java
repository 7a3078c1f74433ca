final class OpenSettingsCommand extends MenuCommand {
	OpenSettingsCommand(FarmScreen screen, String s) {
		super(s);
	}

	public final void execute() {
		ScreenManager.getInstance().showDialog();
		GameRequestSender.getInstance().requestTopPlayers();
		FriendList.getInstance().setMode(2);
	}
}
