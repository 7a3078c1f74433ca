final class RefreshListAction2 implements Callback {
	private final ShopScreen screen;

	RefreshListAction2(ShopScreen screen) {
		this.screen = screen;
	}

	public final void invoke() {
		if (ShopScreen.getItemList(screen) != null && !ShopScreen.getItemList(screen).isEmpty()) {
			ShopScreen.getSellPanel(screen).giveFocusToChild();
		}
	}
}
