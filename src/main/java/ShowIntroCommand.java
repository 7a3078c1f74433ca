final class ShowIntroCommand extends MenuCommand {
	ShowIntroCommand(BarnScreen screen, String s) {
		super(s);
	}

	public final void execute() {
		MenuUtil.openSettingsMenu();
	}
}
