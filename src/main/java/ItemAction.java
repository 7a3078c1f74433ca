final class ItemAction implements Callback {
	private final ItemData3 item;
	ItemAction(final GiveGiftCommand command, final ItemData3 item) {
		this.item = item;
	}
	@Override
	public final void invoke() {
		InventoryPanel.getInstance().giveItemTo(item);
	}
}
