/**
 * Copies the value field of each ItemRecord2 in list 3 of the owning screen into an int array and
 * sends the array through GameRequestSender. It then empties list 3 and refreshes that list so the
 * display matches.
 */
final class SubmitSelectionAction implements Callback {

    private final DeleteFriendCommand tab;

    SubmitSelectionAction(DeleteFriendCommand tab) {
        this.tab = tab;
    }

    public final void invoke() {
        int[] array = new int[DeleteFriendCommand.getOwner(tab).tabItems[3].size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = ((ItemRecord2) DeleteFriendCommand.getOwner(tab).tabItems[3].elementAt(i)).value;
        }
        GameRequestSender.getInstance().refuseAllRequests(array);
        DeleteFriendCommand.getOwner(tab).tabItems[3].removeAllElements();
        DeleteFriendCommand.getOwner(tab).loadTab(3);
    }
}
