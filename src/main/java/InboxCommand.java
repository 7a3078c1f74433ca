/**
 * Menu command that makes the inbox singleton the current screen and reselects its current tab,
 * which rebuilds the list.
 */
final class InboxCommand extends MenuCommand {
    InboxCommand(String label) {
        super(label);
    }

    public final void execute() {
        InboxScreen inbox = InboxScreen.getInstance();
        ScreenManager.getInstance().setScreen(inbox);
        inbox.selectTab(inbox.selectedTab);
    }
}
