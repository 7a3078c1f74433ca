/**
 * Menu command that shows the dialog and asks the server for the player's own barn.
 */
final class BarnReturnHomeCommand extends MenuCommand {
	BarnReturnHomeCommand(BarnScreen owner, String msg) {//NOSONAR
		super(msg);
	}

	public final void execute() {
		ScreenManager.getInstance().showDialog();
		BarnRequestSender.getInstance().requestOwnBarn();
	}
}
