/**
 * "Đóng" of the fashion screen's menu: the menu is already closed when a menu command runs.
 */
final class MenuCloseCommand extends MenuCommand {
	MenuCloseCommand(String label) {
		super(label);
	}

	public final void execute() {
		ScreenManager.getInstance().closeMenu();
	}
}
