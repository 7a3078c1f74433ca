/**
 * Menu command that hands its storage screen to StorageScreen.submit when chosen.
 */
final class SubmitAction extends MenuCommand {

    private final StorageScreen panel;

    SubmitAction(StorageScreen panel, String label) {
        super(label);
        this.panel = panel;
    }

    public final void execute() {
        StorageScreen.submit(this.panel);
    }
}
