/**
 * Menu command whose execute shows FarmScreen when EventHub.world equals 10 and BarnScreen
 * otherwise, through the shared ScreenManager.
 */
final class OpenModeScreenCommand extends MenuCommand {
	OpenModeScreenCommand(final GuideScreen guideScreen, final String s) {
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
