final class RefreshAction implements Callback {
	private final FarmMenuAction owner;

	RefreshAction(FarmMenuAction action) {
		owner = action;
	}

	public final void invoke() {
		BarnScreen.leaveFarm(FarmMenuAction.getScreen(owner));
	}
}
