/**
 * Menu command that clears every open dialog and then switches to the BarnScreen singleton.
 */
final class ReturnToMenuCommand extends MenuCommand {

    ReturnToMenuCommand(PacmanGame owner, String label) {
        super(label);
    }

    public final void execute() {
        ScreenManager.getInstance().clearDialogs();
        ScreenManager.getInstance().setScreen(BarnScreen.getInstance());
    }
}
