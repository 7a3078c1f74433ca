/**
 * Menu command that calls notifyDestroyed on the canvas's MIDlet, ending the application.
 */
final class ExitCommand extends MenuCommand {
	ExitCommand(LoginScreen screen, String s) {
		super(s);
	}

	public final void execute() {
		GameCanvas.getInstance().midlet.notifyDestroyed();
	}
}
