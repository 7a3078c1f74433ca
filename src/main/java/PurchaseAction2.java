final class PurchaseAction2 implements Callback {
    private final ImageItem item;
    private final ItemData3 friend;

    PurchaseAction2(InventoryPanel panel, ImageItem item, ItemData3 friend) {
        this.item = item;
        this.friend = friend;
    }

    public final void invoke() {
        ScreenManager.getInstance().showDialog();
        GameRequestSender.getInstance().sendGift(this.item.imageId, new int[] {this.friend.id});
    }
}
