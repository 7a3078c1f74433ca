/**
 * Menu command that closes the message dialog given at construction and pushes the loading dialog
 * in its place. It then requests the farm of the inbox message's sender. It never checks the
 * world, so it always asks for a farm.
 */
final class VisitSenderFarmCommand
        extends MenuCommand{

    private final FormDialog dialog;
    private final InboxMessage item;

    VisitSenderFarmCommand(ReadMessageCommand owner, String label, FormDialog dialog, InboxMessage item) {
        super(label);
        this.dialog = dialog;
        this.item = item;
    }

    public void execute() {
        ScreenManager.getInstance().popDialog(this.dialog);
        ScreenManager.getInstance().pushDialog(GameHud.getInstance().loadingDialog);
        NetworkSender.getInstance().requestFriendFarm(item.senderId);
    }
}
