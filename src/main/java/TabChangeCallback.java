final class TabChangeCallback implements Callback {
	TabChangeCallback(LoginScreen screen) {
	}

	public final void invoke() {
		GameHud.getInstance().setStatusIcon(MainMenuScreen.getInstance().selectedTab, false);
	}
}
