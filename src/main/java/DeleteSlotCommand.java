final class DeleteSlotCommand extends MenuCommand {

	private final int quantity;
	private final ActionMenuCommand menu;

	DeleteSlotCommand(ActionMenuCommand menu, String label, int quantity) {
		super(label);
		this.menu = menu;
		this.quantity = quantity;
	}

	public final void execute() {
		ScreenManager.getInstance().showDialog();
		GameRequestSender.getInstance().makeFood(ActionMenuCommand.getOwner(menu).selection.imageId,
			quantity);
	}
}
