/**
 * Menu command that calls StorageScreen.toggle on its panel only when the panel's item list is
 * non-null and non-empty.
 */
final class ToggleAction extends MenuCommand {

    private final StorageScreen panel;

    ToggleAction(StorageScreen panel, String label) {
        super(label);
        this.panel = panel;
    }

    public final void execute() {
        if (this.panel.items != null && !this.panel.items.isEmpty()) {
            StorageScreen.toggle(this.panel);
        }
    }
}
