/**
 * Opens the settings menu through MenuUtil; the farm screen argument is not kept.
 */
final class FarmOtherFunctionsCommand extends MenuCommand {
	FarmOtherFunctionsCommand(FarmScreen screen, String s) {
		super(s);
	}

	public final void execute() {
		MenuUtil.openSettingsMenu();
	}
}
