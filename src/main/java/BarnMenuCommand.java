/**
 * Menu command that has BarnScreen build the menu for the screen it holds.
 */
final class BarnMenuCommand extends MenuCommand {
	private final BarnScreen screen;

	BarnMenuCommand(BarnScreen screen, String s) {
		super(s);
		this.screen = screen;
	}

	public final void execute() {
		BarnScreen.buildMenu(screen);
	}
}
