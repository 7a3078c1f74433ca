final class BarnTopPlayersCommand extends MenuCommand {
	BarnTopPlayersCommand(BarnScreen screen, String s) {
		super(s);
	}

	public final void execute() {
		ScreenManager.getInstance().showDialog();
		NetworkClient2.getInstance().requestFriends();
		FriendList.getInstance().setMode(2);
	}
}
