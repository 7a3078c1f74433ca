/**
 * Sets the barn screen back to state 0 when the command is chosen.
 */
final class DismissCommand extends MenuCommand {
	private final BarnScreen screen;

	DismissCommand(BarnScreen screen, String label) {
		super(label);
		this.screen = screen;
	}

	public final void execute() {
		screen.setState(0);
	}
}
