final class ShowPanelAction extends MenuCommand {
	ShowPanelAction(MainScreen owner, String msg) {//NOSONAR
		super(msg);
	}
	public final void execute() {
		ScreenManager.getInstance().closeAll();
		FarmScreen.getInstance().showToolMenu();
	}
}
