final class YesCommand extends MenuCommand {
    private final FormDialog dialog;
    private final ItemData3 friend;

    YesCommand(FriendList list, String label, FormDialog dialog, ItemData3 friend) {
        super(label);
        this.dialog = dialog;
        this.friend = friend;
    }

    public final void execute() {
        ScreenManager.getInstance().popDialog(this.dialog);
        GameRequestSender.getInstance().inviteByNick(this.friend.name);
    }
}
