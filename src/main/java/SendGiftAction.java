/**
 * Confirmed gift of one inventory item to one friend: it shows the wait dialog and sends the
 * item's imageId with a one-element recipient array holding the friend's id.
 */
final class SendGiftAction implements Callback {
    private final ImageItem item;
    private final PlayerRecord friend;

    SendGiftAction(InventoryPanel panel, ImageItem item, PlayerRecord friend) {
        this.item = item;
        this.friend = friend;
    }

    public final void invoke() {
        ScreenManager.getInstance().showDialog();
        GameRequestSender.getInstance().sendGift(this.item.imageId, new int[] {this.friend.id});
    }
}
