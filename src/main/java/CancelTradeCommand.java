/**
 * Menu action that clears all dialogs, switches the shop screen to mode 2 and, when saved items
 * exist, runs the screen's purchase confirmation.
 */
final class CancelTradeCommand extends MenuCommand {
	private final ShopScreen screen;

	CancelTradeCommand(ShopScreen screen, String label) {
		super(label);
		this.screen = screen;
	}

	public final void execute() {
		ScreenManager.getInstance().clearDialogs();
		this.screen.setMode(2);
		if (this.screen.savedItems != null) {
			ShopScreen.confirmPurchase(this.screen);
		}
	}
}
