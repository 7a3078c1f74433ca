final class PurchaseAction2 implements Callback {
    private final ImageItem item;
    private final PlayerRecord friend;

    PurchaseAction2(InventoryPanel panel, ImageItem item, PlayerRecord friend) {
        this.item = item;
        this.friend = friend;
    }

    public final void invoke() {
        ScreenManager.getInstance().showDialog();
        GameRequestSender.getInstance().sendGift(this.item.imageId, new int[] {this.friend.id});
    }
}
