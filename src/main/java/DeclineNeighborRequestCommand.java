/**
 * Pops the message's form dialog, then has InboxScreen show its confirm dialog with the item's
 * sender id and name. The inbox screen is reached through ReadMessageCommand.getOwner.
 */
final class DeclineNeighborRequestCommand
        extends MenuCommand{

    private final FormDialog dialog;
    private final InboxMessage item;
    private final ReadMessageCommand owner;

    DeclineNeighborRequestCommand(ReadMessageCommand owner, String label, FormDialog dialog, InboxMessage item) {
        super(label);
        this.owner = owner;
        this.dialog = dialog;
        this.item = item;
    }

    public void execute() {
        ScreenManager.getInstance().popDialog(dialog);
        InboxScreen.showConfirmDialog(ReadMessageCommand.getOwner(owner), item.senderId, item.senderName);
    }
}
