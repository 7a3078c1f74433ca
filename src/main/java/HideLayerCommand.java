/**
 * Pushes the layer's waitDialog as a screen, then clears the layer's busy flag.
 */
final class HideLayerCommand extends MenuCommand {

    private final BaseScreen layer;

    HideLayerCommand(BaseScreen layer, String label) {
        super(label);
        this.layer = layer;
    }

    public final void execute() {
        ScreenManager.getInstance().pushScreen(layer.waitDialog);
        layer.busy = false;
    }
}
