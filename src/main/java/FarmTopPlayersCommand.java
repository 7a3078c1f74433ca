/**
 * Shows a dialog, sends the top-players request, then sets the shared friend list to mode 2.
 */
final class FarmTopPlayersCommand extends MenuCommand {
	FarmTopPlayersCommand(FarmScreen screen, String s) {
		super(s);
	}

	public final void execute() {
		ScreenManager.getInstance().showDialog();
		GameRequestSender.getInstance().requestTopPlayers();
		FriendList.getInstance().setMode(2);
	}
}
