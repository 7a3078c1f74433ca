/**
 * Closes the screen's waitDialog, then clears the screen's busy flag.
 */
final class CancelWaitDialogCommand extends MenuCommand {

    private final BaseScreen screen;

    CancelWaitDialogCommand(BaseScreen screen, String label) {
        super(label);
        this.screen = screen;
    }

    public final void execute() {
        ScreenManager.getInstance().popDialog(screen.waitDialog);
        screen.busy = false;
    }
}
