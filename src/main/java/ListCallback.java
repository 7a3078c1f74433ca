import java.util.Vector;

final class ListCallback implements EntryListener {

    ListCallback(ConfirmCommand owner) {
    }

    public final void onResult(Object result) {
        Vector entries = (Vector) result;
        ChooseListScreen screen;
        (screen = new ChooseListScreen()).items = entries;
        screen.backCommand = new ExitGameCommand(this, "Đóng");
        ScreenManager.getInstance().pushScreen(screen);
    }
}
