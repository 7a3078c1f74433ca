final class ShowHelpCommand extends MenuCommand {
	ShowHelpCommand(BarnScreen screen, String s) {
		super(s);
	}

	public final void execute() {
		MenuUtil.openInfoMenu();
	}
}
