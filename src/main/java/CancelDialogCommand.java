/**
 * Dialog command that removes its own dialog from the dialog stack and then sends refuseRequest with the
 * stored id through GameRequestSender.
 */
final class CancelDialogCommand extends MenuCommand {
	private final FormDialog dialog;
	private final int itemId;
	CancelDialogCommand(MainMenuScreen owner, String label, FormDialog dialogFarmInvite, int myFarmId) {
		super(label);
		this.dialog = dialogFarmInvite;
		itemId = myFarmId;
	}

	public final void execute() {
		ScreenManager.getInstance().popDialog(dialog);
		GameRequestSender.getInstance().refuseRequest(itemId);
	}
}
