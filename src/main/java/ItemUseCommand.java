final class ItemUseCommand
        extends MenuCommand {

    private final ItemRecord2 item;

    ItemUseCommand(ReadMessageCommand owner, String label, ItemRecord2 item) {
        super(label);
        this.item = item;
    }

    public void execute() {
        GameRequestSender.getInstance().requestPlayerInfo(this.item.value);
        ScreenManager.getInstance().showDialog();
    }
}
