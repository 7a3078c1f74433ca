/**
 * Menu command that calls MainMenuScreen.showFriendsMessagesOnly with the owning screen.
 */
final class FriendsMessagesOnlyCommand extends MenuCommand {
	private final MainMenuScreen owner;

	FriendsMessagesOnlyCommand(MainMenuScreen owner, String label) {
		super(label);
		this.owner = owner;
	}

	public final void execute() {
		MainMenuScreen.showFriendsMessagesOnly(this.owner);
	}
}
