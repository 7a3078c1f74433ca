final class SendItemCallback implements Callback {

    private final ItemData3 item;

    SendItemCallback(GiveGiftCommand menu, ItemData3 item) {
        this.item = item;
    }

    public final void invoke() {
        InventoryPanel.getInstance().giveItemTo(this.item);
    }
}
