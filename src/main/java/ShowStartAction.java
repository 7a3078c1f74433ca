final class ShowStartAction extends MenuCommand {
	ShowStartAction(BarnScreen owner, String msg) {//NOSONAR
		super(msg);
	}

	public final void execute() {
		ScreenManager.getInstance().showDialog();
		BarnRequestSender.getInstance().requestOwnBarn();
	}
}
