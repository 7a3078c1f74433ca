/**
 * Menu command that closes the storage screen it was given when chosen.
 */
final class ClosePanelAction extends MenuCommand {

    private final StorageScreen panel;

    ClosePanelAction(StorageScreen panel, String label) {
        super(label);
        this.panel = panel;
    }

    public final void execute() {
        this.panel.close();
    }
}
