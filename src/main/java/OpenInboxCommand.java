final class OpenInboxCommand extends MenuCommand {
    OpenInboxCommand(FarmScreen owner, String label) {
        super(label);
    }
 
    public final void execute() {
        ItemData3 background = FarmScreen.getInstance().currentBackground;
        ChatScreen chatScreen = new ChatScreen(background);
        FarmScreen.getInstance();
        ScreenManager.getInstance().push(chatScreen);
    }
}
