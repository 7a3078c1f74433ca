final class OpenInboxCommand extends MenuCommand {
    OpenInboxCommand(BaseScreen owner, String label) {
        super(label);
    }
 
    public final void execute() {
        PlayerRecord background = EventHub.profile;
        ChatScreen chatScreen = new ChatScreen(background);
        FarmScreen.getInstance();
        ScreenManager.getInstance().setScreen(chatScreen);
    }
}
