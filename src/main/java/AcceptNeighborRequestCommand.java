/**
 * Menu command on a read inbox message that closes the message dialog and passes the sender's id
 * to GameRequestSender.deleteOrAcceptFriend. The owner command is not stored.
 */
final class AcceptNeighborRequestCommand
        extends MenuCommand{

    private final FormDialog dialog;
    private final InboxMessage item;

    AcceptNeighborRequestCommand(ReadMessageCommand owner, String label, FormDialog dialog, InboxMessage item) {
        super(label);
        this.dialog = dialog;
        this.item = item;
    }

    public void execute() {
        ScreenManager.getInstance().popDialog(this.dialog);
        GameRequestSender.getInstance().deleteOrAcceptFriend(item.senderId);
    }
}
