/**
 * Menu command that has the shop list given at construction process its currently selected entry.
 */
final class TopUpCommand extends MenuCommand {
	private final ShopList shopList;

	TopUpCommand(final ShopList shopList, final String s) {
		super(s);
		this.shopList = shopList;
	}

	@Override
	public final void execute() {
		shopList.processSelected();
	}
}
