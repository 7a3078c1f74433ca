final class ResumeCommand2 extends MenuCommand {
	ResumeCommand2(FarmScreen screen, String s) {
		super(s);
	}

	public final void execute() {
		ItemData3 currentBackground = FarmScreen.getInstance().currentBackground;
		if (InventoryPanel.isLoading) {
			ScreenManager.getInstance().showDialog(InventoryPanel.getInstance());
		} else {
			ScreenManager.getInstance().showWaiting();
			NetworkClient2.getInstance().requestInventory();
		}
		InventoryPanel.getInstance().giveItemTo(new ItemAction(this, currentBackground));
	}
}
