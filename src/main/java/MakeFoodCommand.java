/**
 * Menu command that shows the dialog and requests food made from the image id selected on the
 * owning product screen, in the quantity fixed at construction.
 */
final class MakeFoodCommand extends MenuCommand {

	private final int quantity;
	private final ProductMenuCommand menu;

	MakeFoodCommand(ProductMenuCommand menu, String label, int quantity) {
		super(label);
		this.menu = menu;
		this.quantity = quantity;
	}

	public final void execute() {
		ScreenManager.getInstance().showDialog();
		GameRequestSender.getInstance().makeFood(ProductMenuCommand.getOwner(menu).selection.imageId,
			quantity);
	}
}
