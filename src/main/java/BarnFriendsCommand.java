/**
 * Barn screen menu command that opens the friend menu through MenuUtil.
 */
final class BarnFriendsCommand extends MenuCommand {
	BarnFriendsCommand(BarnScreen screen, String s) {
		super(s);
	}

	public final void execute() {
		MenuUtil.openFriendMenu();
	}
}
