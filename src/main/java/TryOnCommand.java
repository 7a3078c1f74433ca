/**
 * Menu action that toggles the selected shop item through ShopScreen and refreshes the selection,
 * refusing with a message when the item's gender differs from the player's and is not -1.
 */
final class TryOnCommand extends MenuCommand {
	private final ShopScreen screen;

	TryOnCommand(ShopScreen screen, String s) {
		super(s);
		this.screen = screen;
	}

	public final void execute() {
		if (ShopScreen.getItemList(this.screen) != null && !ShopScreen.getItemList(this.screen).isEmpty()) {
			ItemSlotView slot;
			if ((slot = (ItemSlotView) ShopScreen.getItemList(this.screen).getSelected()).item.gender != this.screen.playerGender
					&& slot.item.gender != -1) {
				ScreenManager.getInstance().showMessage("Bạn không thể thử đồ của người khác giới.");
				return;
			}
			ShopScreen.toggleItem(this.screen, slot.item);
			ShopScreen.refreshSelection(this.screen);
		}
	}
}
