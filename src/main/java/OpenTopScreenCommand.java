/**
 * Menu command that, on execute, switches the ScreenManager to FarmScreen when EventHub.world is
 * 10, else BarnScreen.
 */
final class OpenTopScreenCommand extends MenuCommand {
	OpenTopScreenCommand(final ShopList list, final String s) {
		super(s);
	}
	@Override
	public final void execute() {
		if (EventHub.world == 10) {
			ScreenManager.getInstance().setScreen(FarmScreen.getInstance());
			return;
		}
		ScreenManager.getInstance().setScreen(BarnScreen.getInstance());
	}
}
