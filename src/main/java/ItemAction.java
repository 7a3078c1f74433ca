/**
 * Callback that, when invoked, hands its stored PlayerRecord to the shared InventoryPanel's
 * giveItemTo.
 */
final class ItemAction implements Callback {
	private final PlayerRecord item;
	ItemAction(final GiveGiftCommand command, final PlayerRecord item) {
		this.item = item;
	}
	@Override
	public final void invoke() {
		InventoryPanel.getInstance().giveItemTo(item);
	}
}
