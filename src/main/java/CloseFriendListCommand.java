/**
 * Pops the friend list screen, then sets the barn screen to state 2.
 */
final class CloseFriendListCommand extends MenuCommand {
	CloseFriendListCommand(final FriendListCallback listCallback, final String label) {
		super(label);
	}
	@Override
	public final void execute() {
		ScreenManager.getInstance().popScreen();
		BarnScreen.getInstance().setState(2);
	}
}
