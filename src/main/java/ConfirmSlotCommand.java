final class ConfirmSlotCommand extends MenuCommand {
	private final ActionMenuCommand menu;

	ConfirmSlotCommand(ActionMenuCommand menu, String label) {
		super(label);
		this.menu = menu;
	}

	public final void execute() {
		ScreenManager.getInstance().closeDialog();
		NetworkClient2.getInstance().selectSlot(
			ActionMenuCommand.getOwner(menu).selection.id,
			ActionMenuCommand.getOwner(menu).selection.slot);
	}
}
