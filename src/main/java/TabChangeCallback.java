/**
 * Callback that clears the HUD status icon for the inbox's currently selected tab.
 */
final class TabChangeCallback implements Callback {
	TabChangeCallback(LoginScreen screen) {
	}

	public final void invoke() {
		GameHud.getInstance().setStatusIcon(InboxScreen.getInstance().selectedTab, false);
	}
}
