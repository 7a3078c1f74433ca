/**
 * Shows the loading dialog, marks the storage screen pending and resets it, then sends the storage
 * contents request.
 */
final class FarmStorageCommand extends MenuCommand {

	FarmStorageCommand(FarmScreen owner, String label) {
		super(label);
	}

	public final void execute() {
		ScreenManager.getInstance().pushDialog(GameHud.getInstance().loadingDialog);
		StorageScreen.getInstance().pending = true;
		StorageScreen.getInstance().reset();
		GameRequestSender.getInstance().requestStorage();
	}
}
