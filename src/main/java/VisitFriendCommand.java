/**
 * Menu command that works on its own FriendList and does nothing when that list is empty.
 * Otherwise it pushes the loading dialog and sends a barn request for the selected friend when
 * EventHub.world is 11, or a farm request in any other world. It then resets the farm plot list's
 * flags.
 */
final class VisitFriendCommand extends MenuCommand {
    private final FriendList list;

    VisitFriendCommand(FriendList list, String label) {
        super(label);
        this.list = list;
    }

    public final void execute() {
        if (!this.list.items.isEmpty()) {
            ScreenManager.getInstance().pushDialog(GameHud.getInstance().loadingDialog);
            PlayerRecord friend = (PlayerRecord) this.list.items.elementAt(this.list.selectedIndex);
            if (EventHub.world == 11) {
                BarnRequestSender.getInstance().requestFriendBarn(friend.id);
            } else {
                NetworkSender.getInstance().requestFriendFarm(friend.id);
            }
            FarmPlotList.getInstance().resetFlags();
        }
    }
}
