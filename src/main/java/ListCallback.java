import java.util.Vector;

final class ListCallback implements EntryListener {

    ListCallback(ListRequest owner) {
    }

    public final void handleResult(Object result) {
        Vector entries = (Vector) result;
        ChooseListScreen screen;
        (screen = new ChooseListScreen()).items = entries;
        screen.backCommand = new ExitGameCommand(this, "Đóng");
        ScreenManager.getInstance().show(screen);
    }
}
