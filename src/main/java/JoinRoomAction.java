/**
 * Menu command that shows the shared dialog and asks the server to join the panel's current room
 * by its id and name.
 */
final class JoinRoomAction extends MenuCommand {

    private final StorageScreen panel;

    JoinRoomAction(StorageScreen panel, String label) {
        super(label);
        this.panel = panel;
    }

    public final void execute() {
        ScreenManager.getInstance().showDialog();
        GameRequestSender.getInstance().joinRoom(this.panel.room.roomId, this.panel.room.roomName);
    }
}
