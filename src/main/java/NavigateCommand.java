/**
 * Leaves the friend list for the player's own place: world 10 goes to the farm screen, and every
 * other world goes to the barn screen.
 */
final class NavigateCommand extends MenuCommand {
    NavigateCommand(FriendList list, String label) {
        super(label);
    }

    public final void execute() {
        if (EventHub.world == 10) {
            ScreenManager.getInstance().setScreen(FarmScreen.getInstance());
            return;
        }
        ScreenManager.getInstance().setScreen(BarnScreen.getInstance());
    }
}
