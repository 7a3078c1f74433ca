final class ItemAction implements Callback {
	private final PlayerRecord item;
	ItemAction(final ResumeCommand2 resumeCommand2, final PlayerRecord item) {
		this.item = item;
	}
	@Override
	public final void invoke() {
		InventoryPanel.getInstance().giveItemTo(item);
	}
}
