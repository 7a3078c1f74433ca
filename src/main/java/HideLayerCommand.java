/**
 * Closes the layer's waitDialog, then clears the layer's busy flag.
 */
final class HideLayerCommand extends MenuCommand {

    private final BaseScreen layer;

    HideLayerCommand(BaseScreen layer, String label) {
        super(label);
        this.layer = layer;
    }

    public final void execute() {
        ScreenManager.getInstance().popDialog(layer.waitDialog);
        layer.busy = false;
    }
}
