/**
 * Callback that, once invoked, hands the stored player record to InventoryPanel.giveItemTo.
 */
final class GiftToFriendCallback implements Callback {
	private final PlayerRecord item;

	GiftToFriendCallback(GiftToFriendCommand action, PlayerRecord item) {
		this.item = item;
	}

	public final void invoke() {
		InventoryPanel.getInstance().giveItemTo(item);
	}
}
