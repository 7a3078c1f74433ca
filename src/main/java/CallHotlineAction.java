/**
 * "Gọi hỗ trợ" once connected: dials the hotline the login screen shows.
 */
final class CallHotlineAction implements Callback {
	private final SupportCallCommand owner;

	CallHotlineAction(SupportCallCommand owner) {
		this.owner = owner;
	}

	public final void invoke() {
		ScreenManager.callPhone(LoginScreen.getHotline(SupportCallCommand.getOwner(owner)));
	}
}
