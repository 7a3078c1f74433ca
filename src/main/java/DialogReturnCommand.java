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
        ScreenManager.getInstance().popDialog(this.dialog);
        ScreenManager.getInstance().pushDialog(GameHud.getInstance().loadingText);
        NetworkSender.getInstance().requestFriendFarm(item.value);
    }
}
