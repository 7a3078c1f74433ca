/*
 * Receives a Vector of entries and pushes a new ChooseListScreen showing them, with a close
 * command as its back command.
 */
import java.util.Vector;

final class FriendListCallback implements EntryListener {

    FriendListCallback(ConfirmCommand owner) {
    }

    public final void onResult(Object result) {
        Vector entries = (Vector) result;
        ChooseListScreen screen;
        (screen = new ChooseListScreen()).items = entries;
        screen.backCommand = new CloseFriendListCommand(this, "Đóng");
        ScreenManager.getInstance().pushScreen(screen);
    }
}
