/**
 * Menu command that hands the friend list panel it was built with to FriendList.confirmNeighbor.
 */
final class AddNeighborCommand extends MenuCommand {

    private final FriendList panel;

    AddNeighborCommand(FriendList panel, String label) {
        super(label);
        this.panel = panel;
    }

    public final void execute() {
        FriendList.confirmNeighbor(this.panel);
    }
}
