/**
 * Menu command that opens a chat with the sender of an inbox message. It builds a PlayerRecord
 * holding only the sender's id and name, closes the message dialog, creates the ChatScreen, calls
 * InboxScreen.prepareScene, and only then switches screens.
 */
final class ChatWithSenderCommand
        extends MenuCommand{

    private final InboxMessage item;
    private final FormDialog dialog;

    ChatWithSenderCommand(ReadMessageCommand owner, String label, InboxMessage item, FormDialog dialog) {
        super(label);
        this.item = item;
        this.dialog = dialog;
    }

    public void execute() {
        PlayerRecord data = new PlayerRecord();
        data.id = item.senderId;
        data.name = item.senderName;
        ScreenManager.getInstance().popDialog(this.dialog);
        ChatScreen chat = new ChatScreen(data);
        InboxScreen.prepareScene();
        ScreenManager.getInstance().setScreen(chat);
    }
}
