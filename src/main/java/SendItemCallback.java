/**
 * Callback that passes its player record to the inventory panel's giveItemTo.
 */
final class SendItemCallback implements Callback {

    private final PlayerRecord item;

    SendItemCallback(GiveGiftCommand menu, PlayerRecord item) {
        this.item = item;
    }

    public final void invoke() {
        InventoryPanel.getInstance().giveItemTo(this.item);
    }
}
