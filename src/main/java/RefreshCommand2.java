final class RefreshCommand2 extends MenuCommand {
	private final ShopList shopList;

	RefreshCommand2(final ShopList shopList, final String s) {
		super(s);
		this.shopList = shopList;
	}

	@Override
	public final void execute() {
		shopList.processSelected();
	}
}
