final class UseItemAction implements Callback {
	private final PlayerRecord item;

	UseItemAction(SelectItemAction2 action, PlayerRecord item) {
		this.item = item;
	}

	public final void invoke() {
		InventoryPanel.getInstance().giveItemTo(item);
	}
}
