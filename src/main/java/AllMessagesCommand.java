/**
 * Menu command that calls MainMenuScreen.showAllMessages with the owning screen.
 */
final class AllMessagesCommand extends MenuCommand {
	private final MainMenuScreen owner;

	AllMessagesCommand(MainMenuScreen owner, String label) {
		super(label);
		this.owner = owner;
	}

	public final void execute() {
		MainMenuScreen.showAllMessages(this.owner);
	}
}
