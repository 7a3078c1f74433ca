final class ChatCommand extends MenuCommand {
    ChatCommand(BarnScreen owner, String label) {
        super(label);
    }

    public final void execute() {
        ScreenManager.getInstance().setScreen(new ChatScreen(EventHub.profile));
    }
}
