/**
 * Leaves the shop by setting the main screen directly rather than popping the screen stack.
 */
final class CloseShopCommand extends MenuCommand {
	CloseShopCommand(ShopScreen screen, String label) {
		super(label);
	}

	public final void execute() {
		ScreenManager.getInstance().setScreen(ScreenManager.getMainScreen());
	}
}
