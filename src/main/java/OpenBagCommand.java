/**
 * Shows the wait dialog, then asks the server for bag page 2; the answer replaces the dialog.
 */
final class OpenBagCommand extends MenuCommand {
	OpenBagCommand(ShopScreen screen, String label) {
		super(label);
	}

	public final void execute() {
		ScreenManager.getInstance().showDialog();
		GameRequestSender.getInstance().requestBagPage((byte) 2);
	}
}
