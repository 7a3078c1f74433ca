/**
 * Runs the icon chosen in the barn's icon menu: feed from the bag, friends, sell, harvest, medicine.
 */
final class ConfirmCommand extends MenuCommand {
	private final BarnScreen screen;

	ConfirmCommand(BarnScreen screen, String label) {
		super(label);
		this.screen = screen;
	}

	public final void execute() {
		switch (screen.menuSelection) {
		case 0:
			BarnScreen.openFeedBag(screen);
			break;
		case 1:
			GameRequestSender.getInstance().requestFriendList();
			ScreenManager.getInstance().showDialog();
			PacketDispatcher.listener = new FriendListCallback(this);
			break;
		case 2:
			BarnScreen.sellAction(screen);
			break;
		case 3:
			BarnScreen.harvestAction(screen);
			break;
		case 4:
			BarnScreen.medicineAction(screen);
			break;
		}
	}
}
