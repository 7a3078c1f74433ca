final class ReloadCommand2 extends MenuCommand {
	ReloadCommand2(BarnScreen screen, String s) {
		super(s);
	}

	public final void execute() {
		MenuUtil.openFriendMenu();
	}
}
