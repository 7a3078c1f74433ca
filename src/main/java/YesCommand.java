/**
 * Confirmation command that pops its form dialog, then sends an invite by nickname using the name
 * of the player record given at construction.
 */
final class YesCommand extends MenuCommand {
    private final FormDialog dialog;
    private final PlayerRecord friend;

    YesCommand(FriendList list, String label, FormDialog dialog, PlayerRecord friend) {
        super(label);
        this.dialog = dialog;
        this.friend = friend;
    }

    public final void execute() {
        ScreenManager.getInstance().popDialog(this.dialog);
        GameRequestSender.getInstance().inviteByNick(this.friend.name);
    }
}
