/**
 * Barn screen menu command that opens the settings menu through MenuUtil.
 */
final class BarnOtherFunctionsCommand extends MenuCommand {
	BarnOtherFunctionsCommand(BarnScreen screen, String s) {
		super(s);
	}

	public final void execute() {
		MenuUtil.openSettingsMenu();
	}
}
