final class SelectSlotCommand extends MenuCommand {
	private final int quantity;
	private final ActionMenuCommand menu;

	SelectSlotCommand(ActionMenuCommand owner, String label, int quantity) {
		super(label);
		this.menu = owner;
		this.quantity = quantity;
	}

	public final void execute() {
		ScreenManager.getInstance().showDialog();
		GameRequestSender.getInstance().sellProduct(
			ActionMenuCommand.getOwner(menu).selection.imageId,
			quantity);
	}
}
