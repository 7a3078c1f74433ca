/**
 * Menu command that shows the dialog and asks NetworkClient for the top-up list.
 */
final class BarnTopUpCommand extends MenuCommand {
	BarnTopUpCommand(BarnScreen screen, String s) {
		super(s);
	}

	public final void execute() {
		ScreenManager.getInstance().showDialog();
		NetworkClient.getInstance().requestTopUpList();
	}
}
