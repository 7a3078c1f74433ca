final class SelectSlotCommand extends MenuCommand {
	private final int slot;
	private final ActionMenuCommand menu;

	SelectSlotCommand(ActionMenuCommand owner, String label, int slot) {
		super(label);
		this.menu = owner;
		this.slot = slot;
	}

	public final void execute() {
		ScreenManager.getInstance().showDialog();
		GameRequestSender.getInstance().sellProduct(
			ActionMenuCommand.getOwner(menu).selection.imageId,
			slot);
	}
}
