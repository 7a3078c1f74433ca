final class DisableAction extends MenuCommand {
	private final BarnScreen game;
	DisableAction(BarnScreen host, String msg) {
		super(msg);
		this.game = host;
	}

	public final void execute() {
		ScreenManager.getInstance().popDialog(game.loadingPopup);
		game.isLoadingShown = false;
	}
}
