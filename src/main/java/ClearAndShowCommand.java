/**
 * Menu action that reverts the shop cart and pops the given dialog, with no buy request sent.
 */
final class ClearAndShowCommand extends MenuCommand {
	private final FormDialog dialog;
	private final ShopScreen screen;

	ClearAndShowCommand(ShopScreen screen, String label, FormDialog dialog) {
		super(label);
		this.screen = screen;
		this.dialog = dialog;
	}

	public final void execute() {
		ShopScreen.revertCart(this.screen);
		ScreenManager.getInstance().popDialog(this.dialog);
	}
}
