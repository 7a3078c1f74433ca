final class ShutdownListener implements Callback {

	public final void invoke() {
		PlayerSession.getInstance().requestUpgrade();
	}
}
