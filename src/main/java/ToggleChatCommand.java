/**
 * Menu command that builds a ToggleChatAction around itself and invokes it immediately.
 */
final class ToggleChatCommand extends MenuCommand {
	ToggleChatCommand(String label) {
		super(label);
	}

	public final void execute() {
		new ToggleChatAction(this).invoke();
	}
}
