final class SelectFirstCommand extends MenuCommand {
	private final BarnScreen screen;

	SelectFirstCommand(BarnScreen screen, String s) {
		super(s);
		this.screen = screen;
	}

	public final void execute() {
		this.screen.setState(1);
	}
}
