/**
 * Menu command that opens the friend menu through MenuUtil.
 */
final class SideMenuFriendsCommand extends MenuCommand {
	SideMenuFriendsCommand(FarmScreen screen, String s) {
		super(s);
	}

	public final void execute() {
		MenuUtil.openFriendMenu();
	}
}
