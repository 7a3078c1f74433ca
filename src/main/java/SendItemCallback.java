final class SendItemCallback implements Callback {

    private final PlayerRecord item;

    SendItemCallback(ResumeCommand2 menu, PlayerRecord item) {
        this.item = item;
    }

    public final void invoke() {
        InventoryPanel.getInstance().giveItemTo(this.item);
    }
}
