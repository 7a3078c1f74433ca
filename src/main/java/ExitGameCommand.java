final class ExitGameCommand extends MenuCommand {
	ExitGameCommand(final ListCallback listCallback, final String s) {
		super(s);
	}
	@Override
	public final void execute() {
		ScreenManager.getInstance().popScreen();
		BarnScreen.getInstance().setState(2);
	}
}
