final class ResumeCommand2 extends MenuCommand {
	ResumeCommand2(BaseScreen screen, String s) {
		super(s);
	}

	public final void execute() {
		PlayerRecord currentBackground = EventHub.profile;
		if (InventoryPanel.isLoading) {
			ScreenManager.getInstance().pushScreen(InventoryPanel.getInstance());
		} else {
			ScreenManager.getInstance().showDialog();
			GameRequestSender.getInstance().requestBag();
		}
		InventoryPanel.getInstance().setListener(new ItemAction(this, currentBackground));
	}
}
