/**
 * Menu command that shows the manager's dialog, sends a friend-suggestions request, and then
 * switches the shared friend list to mode 4.
 */
final class SuggestedFriendsCommand extends MenuCommand {

    SuggestedFriendsCommand(String label) {
        super(label);
    }

    public final void execute() {
        ScreenManager.getInstance().showDialog();
        GameRequestSender.getInstance().requestSuggestions();
        FriendList.getInstance().setMode(4);
    }
}
