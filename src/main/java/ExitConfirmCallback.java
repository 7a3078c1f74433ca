/**
 * Confirmed exit: leaves the farm for the mode select.
 */
final class ExitConfirmCallback implements Callback {

	ExitConfirmCallback(ExitConfirmCommand owner) {
	}

	public final void invoke() {
		ListBuilder.clearLoaded(false);
		InventoryPanel.getInstance().clear();
		FarmPlotList.getInstance().items.removeAllElements();
		System.gc();
		ScreenManager.getInstance().setScreen(new ModeSelectScreen());
	}
}
