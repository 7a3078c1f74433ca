final class DismissCommand extends MenuCommand {
	private final BarnScreen screen;

	DismissCommand(BarnScreen screen, String s) {
		super(s);
		this.screen = screen;
	}

	public final void execute() {
		screen.setState(0);
	}
}
