final class ReturnCommand2 extends MenuCommand {
	private final BarnScreen screen;

	ReturnCommand2(BarnScreen screen, String s) {
		super(s);
		this.screen = screen;
	}

	public final void execute() {
		BarnScreen.buildMenu(screen);
	}
}
