final class FarmMenuAction extends MenuCommand {
	private final BarnScreen screen;

	FarmMenuAction(BarnScreen screen, String s) {
		super(s);
		this.screen = screen;
	}

	public final void execute() {
		ScreenManager.getInstance().showConfirm("Bạn muốn thoát?", new RefreshAction(this));
	}

	static BarnScreen getScreen(FarmMenuAction action) {
		return action.screen;
	}
}
