final class ShowMainCommand extends MenuCommand {
	ShowMainCommand(FarmScreen screen, String s) {
		super(s);
	}

	public final void execute() {
		MenuUtil.openSettingsMenu();
	}
}
