final class CloseShopCommand extends MenuCommand {
	CloseShopCommand(ShopScreen screen, String s) {
		super(s);
	}

	public final void execute() {
		ScreenManager.getInstance().setScreen(ScreenManager.getMainScreen());
	}
}
