final class DeleteItemListener implements Callback {
    private final ImageItem owner;
 
    DeleteItemListener(AvatarShopScreen screen, ImageItem item) {
        this.owner = item;
    }
 
    public final void invoke() {
        ScreenManager.getInstance().showDialog();
        NetworkClient.getInstance().buyAvatar((short) this.owner.imageId);
    }
}
