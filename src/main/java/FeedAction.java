/**
 * Handles the feed command from the inventory. Index 0 runs the feed action and index 1 runs the
 * medicine action. Any other item asks for confirmation before feeding, unless the game is
 * flashing. getGame lets the confirmation callback reach the screen.
 */
final class FeedAction implements Callback {
	private final BarnScreen game;
	FeedAction(BarnScreen owner) {//NOSONAR
		game = owner;
	}

	public final void invoke() {
		if (InventoryPanel.getInstance().isEmpty()) {
			return;
		}
		if (InventoryPanel.getInstance().selectedIndex == 0) {
			BarnScreen.feedAction(game);
			return;
		} else if (InventoryPanel.getInstance().selectedIndex == 1) {

			BarnScreen.medicineAction(game);
			return;
		} else if (!game.isFlashing) {
			ImageItem selectedItem = InventoryPanel.getInstance().getSelectedItem();
			ScreenManager.getInstance().showConfirm("Cho ăn " + selectedItem.label, new FeedCallback(this, selectedItem));
		}
	}

	static BarnScreen getGame(FeedAction action) {
		return action.game;
	}
}
