/**
 * Once confirmed, empties the inbox's selected tab list, reloads that tab so the display matches,
 * and gives focus back to the tab panel. Nothing is sent to the server here.
 */
final class DeleteAllInfoConfirm implements Callback {
    private final DeleteAllInfoCommand command;

    DeleteAllInfoConfirm(DeleteAllInfoCommand command) {
        this.command = command;
    }

    public final void invoke() {
        InboxScreen inbox = DeleteAllInfoCommand.getOwner(this.command);
        inbox.tabItems[inbox.selectedTab].removeAllElements();
        inbox.loadTab(inbox.selectedTab);
        inbox.tabPanel.takeFocus();
    }
}
