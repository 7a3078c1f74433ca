/**
 * Menu command that shows the dialog, requests the top-player list and sets the friend list to
 * mode 2.
 */
final class BarnTopPlayersCommand extends MenuCommand {
	BarnTopPlayersCommand(BarnScreen screen, String s) {
		super(s);
	}

	public final void execute() {
		ScreenManager.getInstance().showDialog();
		GameRequestSender.getInstance().requestTopPlayers();
		FriendList.getInstance().setMode(2);
	}
}
