final class FarmStorageCommand extends MenuCommand {

	FarmStorageCommand(FarmScreen owner, String label) {
		super(label);
	}

	public final void execute() {
		ScreenManager.getInstance().pushDialog(GameHud.getInstance().loadingDialog);
		PlayerSession.getInstance().pending = true;
		PlayerSession.getInstance().reset();
		NetworkClient2.getInstance().requestStart();
	}
}
