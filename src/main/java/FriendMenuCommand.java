/**
 * Menu command that opens a centred three-item pop-up menu. Each item gets this command, so it can
 * reach the ChooseListScreen through getList.
 */
final class FriendMenuCommand extends MenuCommand {
	private final ChooseListScreen list;

	FriendMenuCommand(ChooseListScreen list, String label) {
		super(label);
		this.list = list;
	}

	public final void execute() {
		MenuCommand[] menuItems = new MenuCommand[3];
		menuItems[0] = new ChatWithFriendCommand(this, "Chat");
		menuItems[1] = new VisitFarmCommand(this, "Thăm nông trại");
		menuItems[2] = new ViewFriendInfoCommand(this, "Xem t.tin");
		ScreenManager.getInstance().openMenu(menuItems, (byte) 1);
	}

	static ChooseListScreen getList(FriendMenuCommand command) {
		return command.list;
	}
}
