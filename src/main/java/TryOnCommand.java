final class TryOnCommand extends MenuCommand {
	private final ShopScreen screen;

	TryOnCommand(ShopScreen screen, String s) {
		super(s);
		this.screen = screen;
	}

	public final void execute() {
		if (ShopScreen.itemList(this.screen) != null && !ShopScreen.itemList(this.screen).isEmpty()) {
			ItemSlotView slot;
			if ((slot = (ItemSlotView) ShopScreen.images(this.screen).getSelected()).item.kind != this.screen.sortOrder
					&& slot.item.kind != -1) {
				ScreenManager.getInstance().showMessage("Bạn không thể thử đồ của người khác giới.");
				return;
			}
			ShopScreen.applyPreview(this.screen, slot.item);
			ShopScreen.updatePreview(this.screen);
		}
	}
}
