/**
 * Menu action that asks the player to confirm buying the selected shop slot, naming its label and
 * formatted price, and hands a BuyClothingAction to the confirm prompt.
 */
final class BuyConfirmCommand extends MenuCommand {
	private final ShopScreen screen;

	BuyConfirmCommand(ShopScreen screen, String label) {
		super(label);
		this.screen = screen;
	}

	public final void execute() {
		// A missing or empty list does nothing, so the cast on getSelected only runs when a slot
		// exists.
		if (ShopScreen.getItemList(this.screen) != null && !ShopScreen.getItemList(this.screen).isEmpty()) {
			ItemSlotView slot = (ItemSlotView) ShopScreen.getItemList(this.screen).getSelected();
			ScreenManager.getInstance().showConfirm(new StringBuffer().append("Mua ").append(slot.item.label)
					.append(" với giá ").append(PriceFormatter.format(slot.item.price)).append("?").toString(),
					new BuyClothingAction(this, slot));
			return;
		}
	}

	/**
	 * Static accessor exposing the private screen field to other classes.
	 */
	static ShopScreen getScreen(BuyConfirmCommand buyConfirmCommand) {
		return buyConfirmCommand.screen;
	}
}
