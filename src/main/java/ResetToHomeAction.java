/**
 * "Gọi hỗ trợ" once connected: dials the hotline the login screen shows.
 */
final class ResetToHomeAction implements Callback {
	private final StartGameCommand2 owner;

	ResetToHomeAction(StartGameCommand2 owner) {
		this.owner = owner;
	}

	public final void invoke() {
		ScreenManager.callPhone(LoginScreen.getHotline(StartGameCommand2.getOwner(owner)));
	}
}
