/**
 * Switches the barn screen to state 1.
 */
final class FreeViewCommand extends MenuCommand {
	private final BarnScreen screen;

	FreeViewCommand(BarnScreen screen, String s) {
		super(s);
		this.screen = screen;
	}

	public final void execute() {
		this.screen.setState(1);
	}
}
