final class CloseCommand extends MenuCommand {
	private final ShopScreen owner;

	CloseCommand(final ShopScreen owner, final String s) {
		super(s);
		this.owner = owner;
	}

	@Override
	public final void execute() {
		ShopScreen.showMainMenu(owner);
	}
}
