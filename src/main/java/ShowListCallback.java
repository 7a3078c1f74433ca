/*
 * Listener that receives a list of items, shows them in a new ChooseListScreen, and pushes that
 * screen with a close command.
 */
import java.util.Vector;

final class ShowListCallback implements EntryListener {

    ShowListCallback(ChangeStateCommand owner) {
    }

    public final void onResult(Object obj) {
        // The object must be a Vector, or the cast fails.
        Vector items = (Vector) obj;
        ChooseListScreen screen;
        (screen = new ChooseListScreen()).items = items;
        screen.backCommand = new CloseChooseListCommand(this, "Đóng");
        ScreenManager.getInstance().pushScreen(screen);
    }
}
