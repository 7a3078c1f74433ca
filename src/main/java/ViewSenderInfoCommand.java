final class ViewSenderInfoCommand
        extends MenuCommand {

    private final InboxMessage item;

    ViewSenderInfoCommand(ReadMessageCommand owner, String label, InboxMessage item) {
        super(label);
        this.item = item;
    }

    public void execute() {
        NetworkClient2.getInstance().useItem(this.item.senderId);
        ScreenManager.getInstance().showDialog();
    }
}
