final class SendGiftAction implements Callback {
    private final ImageItem item;
    private final ItemData3 friend;

    SendGiftAction(InventoryPanel panel, ImageItem item, ItemData3 friend) {
        this.item = item;
        this.friend = friend;
    }

    public final void invoke() {
        ScreenManager.getInstance().showDialog();
        NetworkClient2.getInstance().sendGift(this.item.imageId, new int[] {this.friend.id});
    }
}
