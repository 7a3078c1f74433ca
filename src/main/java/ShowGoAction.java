final class ShowGoAction implements Callback {
	private final ShopItem item;
	ShowGoAction(BarnScreen owner, ShopItem id) {//NOSONAR
		this.item = id;
	}

	public final void invoke() {
		ScreenManager.getInstance().showDialog();
		BarnRequestSender.getInstance().sellAnimal(item.imageId);
	}
}
