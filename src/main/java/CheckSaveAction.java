/**
 * Does nothing when the inventory panel is empty; otherwise stores the panel's selected item as
 * the farm's selectedSeed and switches the farm into plant mode.
 */
final class CheckSaveAction implements Callback {

    CheckSaveAction(ChangeStateCommand owner) {
    }

    public final void invoke() {
        if (InventoryPanel.getInstance().isEmpty()) {
            return;
        }
        FarmScreen.getInstance().selectedSeed = InventoryPanel.getInstance().getSelectedItem();
        FarmScreen.getInstance().enterPlantMode();
    }
}
