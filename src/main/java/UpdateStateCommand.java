/**
 * Menu command that calls the static FarmScreen.openCurrentScreen when it runs.
 */
final class UpdateStateCommand extends MenuCommand {

    private final FarmScreen state;

    UpdateStateCommand(FarmScreen state, String label) {
        super(label);
        this.state = state;
    }

    public final void execute() {
        FarmScreen.openCurrentScreen();
    }
}
