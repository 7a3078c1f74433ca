final class ShowPanelAction extends MenuCommand {
	ShowPanelAction(ShowListCallback owner, String msg) {//NOSONAR
		super(msg);
	}
	public final void execute() {
		ScreenManager.getInstance().popScreen();
		FarmScreen.getInstance().showToolMenu();
	}
}
