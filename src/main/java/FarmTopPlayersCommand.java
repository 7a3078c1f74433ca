final class FarmTopPlayersCommand extends MenuCommand {
	FarmTopPlayersCommand(FarmScreen screen, String s) {
		super(s);
	}

	public final void execute() {
		ScreenManager.getInstance().showDialog();
		NetworkClient2.getInstance().requestFriends();
		FriendList.getInstance().setMode(2);
	}
}
