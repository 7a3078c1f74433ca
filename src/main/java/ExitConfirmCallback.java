/**
 * Confirmed exit: leaves the farm for the mode select.
 */
final class ExitConfirmCallback implements Callback {

	ExitConfirmCallback(ExitCommand2 owner) {
	}

	public final void invoke() {
		ListBuilder.clearLoaded(false);
		InventoryPanel.getInstance().clear();
		FarmPlotList.getInstance().items.removeAllElements();
		System.gc();
		ScreenManager.getInstance().setScreen(new AvatarSelectScreen());
	}
}
