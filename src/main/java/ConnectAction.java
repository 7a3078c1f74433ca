final class ConnectAction implements Callback {
	ConnectAction(LoginScreen screen) {
	}

	public final void invoke() {
		GameHud.getInstance().setStatusIcon(InboxScreen.getInstance().selectedTab, false);
	}
}
