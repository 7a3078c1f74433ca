/**
 * Menu command that calls MainMenuScreen.openChat with the owning screen.
 */
final class OpenChatCommand extends MenuCommand {
	private final MainMenuScreen owner;

	OpenChatCommand(MainMenuScreen owner, String label) {
		super(label);
		this.owner = owner;
	}

	public final void execute() {
		MainMenuScreen.openChat(this.owner);
	}
}
