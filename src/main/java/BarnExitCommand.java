/**
 * Menu command that asks the player to confirm leaving. LeaveFarmAction receives this command and
 * reaches the barn screen through getScreen.
 */
final class BarnExitCommand extends MenuCommand {
	private final BarnScreen screen;

	BarnExitCommand(BarnScreen screen, String s) {
		super(s);
		this.screen = screen;
	}

	public final void execute() {
		ScreenManager.getInstance().showConfirm("Bạn muốn thoát?", new LeaveFarmAction(this));
	}

	static BarnScreen getScreen(BarnExitCommand action) {
		return action.screen;
	}
}
