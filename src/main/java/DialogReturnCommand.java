final class DialogReturnCommand
        extends MenuCommand{

    private final FormDialog dialog;
    private final ItemRecord2 item;

    DialogReturnCommand(ReadMessageCommand owner, String label, FormDialog dialog, ItemRecord2 item) {
        super(label);
        this.dialog = dialog;
        this.item = item;
    }

    public void execute() {
        ScreenManager.getInstance().close(this.dialog);
        ScreenManager.getInstance().open(DialogHud.getInstance().loadingText);
        NetworkSender.getInstance().sendQuery(item.value);
    }
}
