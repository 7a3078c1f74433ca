/**
 * Saves the shop screen's cart first, then shows the wait dialog and asks for shop page 2, which
 * is the page for tab 0.
 */
final class OpenShopCommand extends MenuCommand {
	private final ShopScreen screen;

	OpenShopCommand(ShopScreen screen, String s) {
		super(s);
		this.screen = screen;
	}

	public final void execute() {
		ShopScreen.saveCart(this.screen);
		ScreenManager.getInstance().showDialog();
		GameRequestSender.getInstance().requestShopPage((byte) 2);
	}
}
