final class SelectItemCommand extends MenuCommand {
    private final FriendList list;

    SelectItemCommand(FriendList list, String label) {
        super(label);
        this.list = list;
    }

    public final void execute() {
        if (!this.list.items.isEmpty()) {
            ScreenManager.getInstance().pushDialog(GameHud.getInstance().loadingText);
            PlayerRecord friend = (PlayerRecord) this.list.items.elementAt(this.list.selectedIndex);
            if (EventHub.world == 11) {
                BarnRequestSender.getInstance().requestFriendBarn(friend.id);
            } else {
                NetworkSender.getInstance().requestFriendFarm(friend.id);
            }
            InventoryList.getInstance().resetFlags();
        }
    }
}
