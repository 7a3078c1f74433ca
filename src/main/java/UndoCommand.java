final class UndoCommand extends MenuCommand {
	private final BarnScreen screen;

	UndoCommand(BarnScreen screen, String s) {
		super(s);
		this.screen = screen;
	}

	public final void execute() {
		BarnScreen.showLoading(screen);
	}
}
