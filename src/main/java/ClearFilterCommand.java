/**
 * Undoes a friend filter: puts the panel's backed-up items back as its items, calls clearBackup
 * with null, and sets the panel's back command to its close command.
 */
final class ClearFilterCommand extends MenuCommand {
	private final FilterFriendsCommand owner;

	ClearFilterCommand(FilterFriendsCommand owner, String s) {
		super(s);
		this.owner = owner;
	}

	public final void execute() {
		FilterFriendsCommand.getPanel(owner).items = FriendList.getBackup(FilterFriendsCommand.getPanel(owner));
		FriendList.clearBackup(FilterFriendsCommand.getPanel(owner), null);
		FilterFriendsCommand.getPanel(owner).backCommand = FriendList.getCloseCommand(FilterFriendsCommand.getPanel(owner));
	}
}
