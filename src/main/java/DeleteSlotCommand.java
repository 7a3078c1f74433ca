final class DeleteSlotCommand extends MenuCommand {

	private final int slot;
	private final ActionMenuCommand menu;

	DeleteSlotCommand(ActionMenuCommand menu, String label, int actionId) {
		super(label);
		this.menu = menu;
		this.slot = actionId;
	}

	public final void execute() {
		ScreenManager.getInstance().showDialog();
		GameRequestSender.getInstance().makeFood(ActionMenuCommand.getOwner(menu).selection.imageId,
			slot);
	}
}
