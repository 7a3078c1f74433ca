/**
 * Opens the friend menu through MenuUtil; the farm screen argument is not kept.
 */
final class FarmFriendsCommand extends MenuCommand {
	FarmFriendsCommand(final FarmScreen farmScreen, final String s) {
		super(s);
	}
	@Override
	public final void execute() {
		MenuUtil.openFriendMenu();
	}
}
