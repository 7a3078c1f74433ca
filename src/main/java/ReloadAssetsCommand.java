final class ReloadAssetsCommand extends MenuCommand {
	ReloadAssetsCommand(FarmScreen screen, String s) {
		super(s);
	}

	public final void execute() {
		MenuUtil.openFriendMenu();
	}
}
