/**
 * Menu command that opens a centred three-item pop-up menu. Each item gets this command, so it can
 * reach the ChooseListScreen through getFarm.
 */
final class FarmMenuCommand extends MenuCommand {
	private final ChooseListScreen farm;

	FarmMenuCommand(ChooseListScreen farm, String label) {
		super(label);
		this.farm = farm;
	}

	public final void execute() {
		MenuCommand[] menuItems = new MenuCommand[3];
		menuItems[0] = new ViewItemCommand(this, "Chat");
		menuItems[1] = new UseItemCommand(this, "Thăm nông trại");
		menuItems[2] = new BuyItemCommand(this, "Xem t.tin");
		ScreenManager.getInstance().openMenu(menuItems, (byte) 1);
	}

	static ChooseListScreen getFarm(FarmMenuCommand command) {
		return command.farm;
	}
}
