/**
 * Barn screen menu command that opens the info menu through MenuUtil.
 */
final class BarnInfoCommand extends MenuCommand {
	BarnInfoCommand(BarnScreen screen, String s) {
		super(s);
	}

	public final void execute() {
		MenuUtil.openInfoMenu();
	}
}
