/**
 * Menu command that requests player info for the sender of the inbox message given at
 * construction, then shows the manager's dialog.
 */
final class ViewSenderInfoCommand
        extends MenuCommand {

    private final InboxMessage item;

    ViewSenderInfoCommand(ReadMessageCommand owner, String label, InboxMessage item) {
        super(label);
        this.item = item;
    }

    public void execute() {
        GameRequestSender.getInstance().requestPlayerInfo(this.item.senderId);
        ScreenManager.getInstance().showDialog();
    }
}
