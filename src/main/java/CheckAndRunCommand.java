final class CheckAndRunCommand extends MenuCommand {
    private final AvatarShopScreen owner;
 
    CheckAndRunCommand(AvatarShopScreen screen, String label) {
        super(label);
        this.owner = screen;
    }
 
    public final void execute() {
        if (this.owner.focused && ListBuilder.countItems(this.owner.category) > 0) {
            this.owner.showList();
            return;
        }
        ImageItem[] items = ListBuilder.getItems(this.owner.category);
        if (items != null && items.length != 0) {
            if (this.owner.category != 3) {
                AvatarShopScreen.openDetail(this.owner);
            } else {
                AvatarShopScreen.buyAvatar(this.owner);
            }
        }
    }
}
