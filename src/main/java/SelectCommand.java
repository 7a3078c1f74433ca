/**
 * Menu command that puts its barn screen into state 2.
 */
final class SelectCommand extends MenuCommand {
	private final BarnScreen screen;

	SelectCommand(BarnScreen screen, String s) {
		super(s);
		this.screen = screen;
	}

	public final void execute() {
		screen.setState(2);
	}
}
