/**
 * Confirmed "back to my farm": asks the server for the own farm.
 */
final class ConfirmReturnAction implements Callback {

	ConfirmReturnAction(ConfirmReturnCommand owner) {
	}

	public final void invoke() {
		ScreenManager.getInstance().showDialog();
		NetworkSender.getInstance().requestOwnFarm();
	}
}
