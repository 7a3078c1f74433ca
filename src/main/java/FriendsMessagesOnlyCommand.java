/**
 * Menu command that calls InboxScreen.showFriendsMessagesOnly with the owning screen.
 */
final class FriendsMessagesOnlyCommand extends MenuCommand {
	private final InboxScreen owner;

	FriendsMessagesOnlyCommand(InboxScreen owner, String label) {
		super(label);
		this.owner = owner;
	}

	public final void execute() {
		InboxScreen.showFriendsMessagesOnly(this.owner);
	}
}
