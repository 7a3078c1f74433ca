/**
 * Menu action that reverts the shop cart, pops the given dialog, shows the next dialog and then
 * sends a buy request for the stored item ids.
 */
final class ApplyItemsCommand extends MenuCommand {
	private final FormDialog dialog;
	private final int[] itemIds;
	private final ShopScreen screen;

	ApplyItemsCommand(ShopScreen screen, String label, FormDialog dialog, int[] itemIds) {
		super(label);
		this.screen = screen;
		this.dialog = dialog;
		this.itemIds = itemIds;
	}

	public final void execute() {
		ShopScreen.revertCart(this.screen);
		ScreenManager.getInstance().popDialog(this.dialog);
		ScreenManager.getInstance().showDialog();
		GameRequestSender.getInstance().buyItems(this.itemIds);
	}
}
