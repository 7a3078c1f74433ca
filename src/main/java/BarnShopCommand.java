/**
 * Menu command that calls BarnScreen.showLoading on the screen it holds.
 */
final class BarnShopCommand extends MenuCommand {
	private final BarnScreen screen;

	BarnShopCommand(BarnScreen screen, String s) {
		super(s);
		this.screen = screen;
	}

	public final void execute() {
		BarnScreen.showLoading(screen);
	}
}
