import java.util.Vector;

public interface ClientCallback {

    public abstract void start();

    public abstract void stop();

    public abstract void pause();

    public abstract void showText(String s);

    public abstract void showPlayer(ItemData item);

    public abstract void setState(byte state);

    public abstract void showChat(String s, boolean flag, String s1, String s2);

    public abstract void showNotice(InboxMessage msg);

    public abstract void showDetail(ItemRecord rec);

    public abstract void showList(Vector vector);

    public abstract void refresh();

    public abstract void showItems(Vector vector);

    public abstract void showError(String s);

    public abstract void showInfo(String s);

    public abstract void showPair(String s, String s1);

    public abstract void showPrompt(String s, String s1);

    public abstract void showWarning(String s);

    public abstract void showStatus(byte code, String s);

    public abstract void showStatusDetail(byte code, String s, String s1);

    public abstract void hide();

    public abstract void clear();

    public abstract void showMessage(int i, String s);
}
