final class GiveGiftCommand extends MenuCommand {
	GiveGiftCommand(BaseScreen screen, String s) {
		super(s);
	}

	public final void execute() {
		ItemData3 friend = EventHub.profile;
		if (InventoryPanel.isLoaded) {
			ScreenManager.getInstance().pushScreen(InventoryPanel.getInstance());
		} else {
			ScreenManager.getInstance().showDialog();
			NetworkClient2.getInstance().requestInventory();
		}
		InventoryPanel.getInstance().setListener(new ItemAction(this, friend));
	}
}
