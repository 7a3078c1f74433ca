/**
 * Menu command that opens the inventory panel the same way, pushing it when loaded or else showing
 * the dialog plus a bag request. It then sets an ItemAction listener for EventHub's current
 * profile.
 */
final class GiveGiftCommand extends MenuCommand {
	GiveGiftCommand(BaseScreen screen, String s) {
		super(s);
	}

	public final void execute() {
		PlayerRecord friend = EventHub.profile;
		if (InventoryPanel.isLoaded) {
			ScreenManager.getInstance().pushScreen(InventoryPanel.getInstance());
		} else {
			ScreenManager.getInstance().showDialog();
			GameRequestSender.getInstance().requestBag();
		}
		InventoryPanel.getInstance().setListener(new ItemAction(this, friend));
	}
}
