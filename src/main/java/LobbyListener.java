/*
 * Receiver of decoded lobby events. LobbyPacketDispatcher holds one as its handler, forwards
 * connection state changes to it directly, and calls one method per recognised packet with
 * arguments already parsed from the payload.
 */
import java.util.Vector;

public interface LobbyListener {

    public abstract void onConnected();

    public abstract void onDisconnected();

    public abstract void onConnectFailed();

    public abstract void showText(String s);

    /**
     * Receives the session record decoded from packet code 3, a PlayerRecord.
     */
    public abstract void onLoginAccepted(ItemData player);

    public abstract void setWorld(byte world);

    public abstract void showRegisterResult(String message, boolean ok, String name, String password);

    public abstract void showChatMessage(InboxMessage msg);

    public abstract void showDetail(ItemRecord rec);

    public abstract void showAvatarShop(Vector vector);

    public abstract void onAvatarBought();

    public abstract void showTopUpList(Vector vector);

    public abstract void showError(String s);

    public abstract void showInfo(String s);

    public abstract void showDownloadLink(String text, String url);

    public abstract void showViewLink(String text, String url);

    public abstract void showWarning(String s);

    /**
     * text is null when the packet put -1 before the code byte.
     */
    public abstract void showGiftGameSms(byte code, String text);

    public abstract void sendPasswordSms(byte code, String address, String text);

    public abstract void hide();

    /**
     * Called for packet code -36 with flag 1; any other flag calls onDisconnected instead.
     */
    public abstract void clear();

    public abstract void showCardTopUpResult(int i, String s);
}
