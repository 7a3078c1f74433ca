final class ClearAndShowCommand extends MenuCommand {
	private final FormDialog dialog;
	private final ShopScreen screen;

	ClearAndShowCommand(ShopScreen screen, String s, FormDialog dialog) {
		super(s);
		this.screen = screen;
		this.dialog = dialog;
	}

	public final void execute() {
		ShopScreen.revertCart(this.screen);
		ScreenManager.getInstance().popDialog(this.dialog);
	}
}
