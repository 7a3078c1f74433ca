final class InboxCommand extends MenuCommand {
    InboxCommand(String label) {
        super(label);
    }

    public final void execute() {
        MainMenuScreen inbox = MainMenuScreen.getInstance();
        ScreenManager.getInstance().setScreen(inbox);
        inbox.selectTab(inbox.selectedTab);
    }
}
