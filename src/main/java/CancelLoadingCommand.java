/**
 * Menu command that closes the barn screen's loading popup and clears its isLoadingShown flag.
 */
final class CancelLoadingCommand extends MenuCommand {
	private final BarnScreen game;
	CancelLoadingCommand(BarnScreen host, String label) {
		super(label);
		this.game = host;
	}

	public final void execute() {
		ScreenManager.getInstance().popDialog(game.loadingPopup);
		game.isLoadingShown = false;
	}
}
