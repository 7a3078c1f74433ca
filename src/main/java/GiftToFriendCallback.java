final class GiftToFriendCallback implements Callback {
	private final ItemData3 item;

	GiftToFriendCallback(GiftToFriendCommand action, ItemData3 item) {
		this.item = item;
	}

	public final void invoke() {
		InventoryPanel.getInstance().giveItemTo(item);
	}
}
