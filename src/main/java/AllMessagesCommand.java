/**
 * Menu command that calls InboxScreen.showAllMessages with the owning screen.
 */
final class AllMessagesCommand extends MenuCommand {
	private final InboxScreen owner;

	AllMessagesCommand(InboxScreen owner, String label) {
		super(label);
		this.owner = owner;
	}

	public final void execute() {
		InboxScreen.showAllMessages(this.owner);
	}
}
