/**
 * Dialog command that removes its own dialog from the dialog stack and then sends refuseRequestForGood with the
 * stored id through GameRequestSender.
 */
final class CloseDialogCommand extends MenuCommand {
	private final FormDialog dialog;
	private final int itemId;
	CloseDialogCommand(InboxScreen owner, String label, FormDialog dialog, int itemId) {
		super(label);
		this.dialog = dialog;
		this.itemId=itemId;
	
	}

	public final void execute() {
		ScreenManager.getInstance().popDialog(dialog);
		GameRequestSender.getInstance().refuseRequestForGood(this.itemId);
		
	}
}
