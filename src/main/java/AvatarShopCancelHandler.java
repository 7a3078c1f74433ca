/**
 * Down from the tab bar of the farm shop: focus the list when it has items.
 */
final class AvatarShopCancelHandler implements Callback {
	private final AvatarShopScreen screen;

	AvatarShopCancelHandler(AvatarShopScreen screen) {
		this.screen = screen;
	}

	public final void invoke() {
		if (!screen.childPanel.isEmpty()) {
			screen.giveFocusToChild();
		}
	}
}
