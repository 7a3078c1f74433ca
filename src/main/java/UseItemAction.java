final class UseItemAction implements Callback {
	private final ItemData3 item;

	UseItemAction(GiftToFriendCommand action, ItemData3 item) {
		this.item = item;
	}

	public final void invoke() {
		InventoryPanel.getInstance().giveItemTo(item);
	}
}
