/**
 * Requests the selected friend's info by id, then shows a dialog. The list must not be empty,
 * because the selection is read without a check.
 */
final class FriendInfoCommand extends MenuCommand {

    private final FriendList panel;

    FriendInfoCommand(FriendList panel, String label) {
        super(label);
        this.panel = panel;
    }

    public final void execute() {
        PlayerRecord item = (PlayerRecord) this.panel.items.elementAt(this.panel.selectedIndex);
        GameRequestSender.getInstance().requestPlayerInfo(item.id);
        ScreenManager.getInstance().showDialog();
    }
}
