final class StartLevelCommand
        extends MenuCommand{

    private final ItemRecord2 item;
    private final FormDialog dialog;

    StartLevelCommand(ReadMessageCommand owner, String label, ItemRecord2 item, FormDialog dialog) {
        super(label);
        this.item = item;
        this.dialog = dialog;
    }

    public void execute() {
        PlayerRecord data = new PlayerRecord();
        data.id = item.value;
        data.name = item.text;
        ScreenManager.getInstance().popDialog(this.dialog);
        ChatScreen chat = new ChatScreen(data);
        MainMenuScreen.prepareScene();
        ScreenManager.getInstance().setScreen(chat);
    }
}
