final class ItemAction implements Callback {
	private final ItemData3 item;
	ItemAction(final ResumeCommand2 resumeCommand2, final ItemData3 item) {
		this.item = item;
	}
	@Override
	public final void invoke() {
		InventoryPanel.getInstance().giveItemTo(item);
	}
}
