final class ItemRemoveCommand
        extends MenuCommand{

    private final FormDialog dialog;
    private final ItemRecord2 item;

    ItemRemoveCommand(ReadMessageCommand owner, String label, FormDialog dialog, ItemRecord2 item) {
        super(label);
        this.dialog = dialog;
        this.item = item;
    }

    public void execute() {
        ScreenManager.getInstance().popDialog(this.dialog);
        GameRequestSender.getInstance().deleteOrAcceptFriend(item.value);
    }
}
