/**
 * Menu command that opens the main menu of its shop screen.
 */
final class ShopMenuCommand extends MenuCommand {
	private final ShopScreen owner;

	ShopMenuCommand(final ShopScreen owner, final String label) {
		super(label);
		this.owner = owner;
	}

	@Override
	public final void execute() {
		ShopScreen.showMainMenu(owner);
	}
}
