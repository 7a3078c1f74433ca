final class OpenTopScreenCommand extends MenuCommand {
	OpenTopScreenCommand(final ShopList list, final String s) {
		super(s);
	}
	@Override
	public final void execute() {
		if (EventHub.mode == 10) {
			ScreenManager.getInstance().setScreen(FarmScreen.getInstance());
			return;
		}
		ScreenManager.getInstance().setScreen(BarnScreen.getInstance());
	}
}
