final class ConfirmSlotCommand extends MenuCommand {
	private final ActionMenuCommand menu;

	ConfirmSlotCommand(ActionMenuCommand menu, String label) {
		super(label);
		this.menu = menu;
	}

	public final void execute() {
		ScreenManager.getInstance().showDialog();
		GameRequestSender.getInstance().sellProduct(
			ActionMenuCommand.getOwner(menu).selection.imageId,
			ActionMenuCommand.getOwner(menu).selection.rank);
	}
}
