final class OpenScreenCommand extends MenuCommand {
	OpenScreenCommand(final FarmScreen farmScreen, final String s) {
		super(s);
	}
	@Override
	public final void execute() {
		MenuUtil.openFriendMenu();
	}
}
