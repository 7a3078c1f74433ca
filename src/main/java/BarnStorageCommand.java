/**
 * Menu command that shows the HUD's loading dialog, marks the storage screen as pending, then
 * requests the storage contents.
 */
final class BarnStorageCommand extends MenuCommand {
	BarnStorageCommand(BarnScreen screen, String s) {
		super(s);
	}

	public final void execute() {
		ScreenManager.getInstance().pushDialog(GameHud.getInstance().loadingDialog);
		StorageScreen.getInstance().pending = true;
		GameRequestSender.getInstance().requestStorage();
	}
}
