/**
 * Closes the filter dialog and filters the friend list by the trimmed input text. It then installs
 * a clear-filter command as the list's back command, and that command can reach the list through
 * getPanel.
 */
final class FilterFriendsCommand extends MenuCommand {

    private final FormDialog dialog;
    private final SlidingPanel input;
    private final FriendList panel;

    FilterFriendsCommand(FriendList panel, String label, FormDialog dialog, SlidingPanel input) {
        super(label);
        this.panel = panel;
        this.dialog = dialog;
        this.input = input;
    }

    public final void execute() {
        ScreenManager.getInstance().popDialog(this.dialog);
        FriendList.filter(this.panel, this.input.getText().trim());
        this.panel.backCommand = new ClearFilterCommand(this, "Thôi");
    }

    static FriendList getPanel(FilterFriendsCommand action) {
        return action.panel;
    }
}
