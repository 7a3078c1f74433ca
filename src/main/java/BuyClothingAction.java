/**
 * Callback that shows the dialog and buys the slot's item through the shop screen of the owning
 * BuyConfirmCommand, passing a one-element id array.
 */
final class BuyClothingAction implements Callback {
	private final BuyConfirmCommand owner;
	private final ItemSlotView slot;

	BuyClothingAction(BuyConfirmCommand owner, ItemSlotView slot) {
		this.owner = owner;
		this.slot = slot;
	}

	public final void invoke() {
		ScreenManager.getInstance().showDialog();
		ShopScreen.buyItems(BuyConfirmCommand.getScreen(this.owner), new int[] { this.slot.item.id });
	}
}
