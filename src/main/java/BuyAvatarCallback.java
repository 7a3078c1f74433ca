/**
 * Callback that shows the dialog and buys the held avatar by its image id, narrowed to a short.
 * The screen argument is not kept.
 */
final class BuyAvatarCallback implements Callback {
    private final ImageItem item;
 
    BuyAvatarCallback(FarmShopScreen screen, ImageItem item) {
        this.item = item;
    }
 
    public final void invoke() {
        ScreenManager.getInstance().showDialog();
        NetworkClient.getInstance().buyAvatar((short) this.item.imageId);
    }
}
