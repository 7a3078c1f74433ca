/**
 * Copies the senderId field of each InboxMessage in list 3 of the owning screen into an int array and
 * sends the array through GameRequestSender. It then empties list 3 and refreshes that list so the
 * display matches.
 */
final class DeleteAllRequestsConfirm implements Callback {

    private final DeleteAllRequestsCommand tab;

    DeleteAllRequestsConfirm(DeleteAllRequestsCommand tab) {
        this.tab = tab;
    }

    public final void invoke() {
        int[] array = new int[DeleteAllRequestsCommand.getOwner(tab).tabItems[3].size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = ((InboxMessage) DeleteAllRequestsCommand.getOwner(tab).tabItems[3].elementAt(i)).senderId;
        }
        GameRequestSender.getInstance().refuseAllRequests(array);
        DeleteAllRequestsCommand.getOwner(tab).tabItems[3].removeAllElements();
        DeleteAllRequestsCommand.getOwner(tab).loadTab(3);
    }
}
