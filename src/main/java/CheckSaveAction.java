/**
 * Does nothing when the inventory panel is empty; otherwise stores the panel's selected item as
 * the farm's selectedPlot and switches the farm into buy mode.
 */
final class CheckSaveAction implements Callback {

    CheckSaveAction(ChangeStateCommand owner) {
    }

    public final void invoke() {
        if (InventoryPanel.getInstance().isEmpty()) {
            return;
        }
        FarmScreen.getInstance().selectedPlot = InventoryPanel.getInstance().getSelectedItem();
        FarmScreen.getInstance().enterBuyMode();
    }
}
