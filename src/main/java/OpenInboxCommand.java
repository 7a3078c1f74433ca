/**
 * Opens a chat screen for the player held in EventHub.profile and makes it the current screen.
 */
final class OpenInboxCommand extends MenuCommand {
    OpenInboxCommand(BaseScreen owner, String label) {
        super(label);
    }
 
    public final void execute() {
        PlayerRecord friend = EventHub.profile;
        ChatScreen chatScreen = new ChatScreen(friend);
        FarmScreen.getInstance();
        ScreenManager.getInstance().setScreen(chatScreen);
    }
}
