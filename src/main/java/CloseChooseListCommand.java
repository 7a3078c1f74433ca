/**
 * Pops the list screen, then puts the farm screen back into tool-bar mode.
 */
final class CloseChooseListCommand extends MenuCommand {
	CloseChooseListCommand(ShowListCallback owner, String msg) {//NOSONAR
		super(msg);
	}
	public final void execute() {
		ScreenManager.getInstance().popScreen();
		FarmScreen.getInstance().showToolMenu();
	}
}
