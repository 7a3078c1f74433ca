/**
 * Callback that, when invoked, shows the dialog and sends a gift of the stored item's image id to
 * every stored friend id.
 */
final class GiftSender implements Callback {
    private final ImageItem item;
    private final int[] friendIds;

    GiftSender(FriendList list, ImageItem item, int[] friendIds) {
        this.item = item;
        this.friendIds = friendIds;
    }

    public final void invoke() {
        ScreenManager.getInstance().showDialog();
        GameRequestSender.getInstance().sendGift(this.item.imageId, this.friendIds);
    }
}
