final class RefreshListAction2 implements Callback {
	private final ShopScreen screen;

	RefreshListAction2(ShopScreen screen) {
		this.screen = screen;
	}

	public final void invoke() {
		if (ShopScreen.itemList(screen) != null && !ShopScreen.itemList(screen).isEmpty()) {
			ShopScreen.tradeItems(screen).refresh();
		}
	}
}
