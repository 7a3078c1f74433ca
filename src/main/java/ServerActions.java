import java.util.Vector;

import javax.microedition.lcdui.Display;

/**
 * Handles the connection events and the lobby/account answers that
 * LobbyPacketDispatcher passes on (registered by LoadingTask).
 */
final class ServerActions implements LobbyListener {

    /** Connected: runs what waited for the connection. */
    public final void onConnected() {
        LoginScreen scene = GameHud.getLoginScreen();
        ScreenManager.getInstance().popDialog(GameHud.getInstance().connectingDialog);
        if (scene.loggingIn) {
            scene.doLogin();
        } else if (scene.registering) {
            scene.submit();
        } else if (NetworkClient.connectListener != null) {
            Callback listener = NetworkClient.connectListener;
            NetworkClient.connectListener = null;
            listener.invoke();
        }
    }

    /** The session ended or the link dropped: back to the login screen. */
    public final void onDisconnected() {
        ScreenManager.getInstance().clearDialogs();
        ScreenManager.getInstance().setScreen(GameHud.getLoginScreen());
        ScreenManager.getInstance().showMessage("Mất kết nối với máy chủ.");
    }

    /** Connecting failed: what waited for the connection is dropped. */
    public final void onConnectFailed() {
        GameHud.getLoginScreen().loggingIn = false;
        GameHud.getLoginScreen().registering = false;
        NetworkClient.connectListener = null;
        showWarning("Không thể kết nối vì lỗi mạng.");
    }

    public final void showText(String s) {
        ScreenManager.getInstance().showMessage(s);
    }

    /** Login accepted (3): the player's session, then the mode select. */
    public final void onLoginAccepted(ItemData player) {
        LoginScreen scene = GameHud.getLoginScreen();
        player.name = scene.nameField.getText();
        EventHub.session = (PlayerRecord) player;
        ScreenManager.getInstance().clearDialogs();
        scene.resetMainMenu();
        EventHub.loadFriendSettings();
        ScreenManager.getInstance().setScreen(new ModeSelectScreen());
    }

    public final void setWorld(byte world) {
        EventHub.world = world;
    }

    /** Register result (35): message, ok, name, password. */
    public final void showRegisterResult(String message, boolean ok, String name, String password) {
        ScreenManager.getInstance().hideDialog();
        if (ok) {
            RecordStoreHelper.writeString("laslLoginName", name);
            RecordStoreHelper.writeString("laslLoginPass", password);
            GameHud.getLoginScreen().showLoginForm(true);
        }
        ScreenManager.getInstance().showMessage(message);
    }

    public final void showChatMessage(InboxMessage msg) {
        if (!EventHub.enabled) {
            return;
        }
        BaseScreen top = ScreenManager.getCurrentScreen();
        if (top instanceof ChatScreen && ChatScreen.getPartnerId() == msg.senderId) {
            ((ChatScreen) top).addMessage(msg.body);
            return;
        }
        msg.kind = 5;
        InboxScreen.getInstance().addItem(msg, 1);
        GameHud.getInstance().setStatusIcon(1, true);
    }

    public final void showDetail(ItemRecord rec) {
    }

    /** Avatar list (39): the farm shop's avatar tab. */
    public final void showAvatarShop(Vector vector) {
        ScreenManager.getInstance().hideDialog();
        ListBuilder.allocateTiles(3, vector.size());
        for (int i = 0; i < vector.size(); i++) {
            ItemRecord r = (ItemRecord) vector.elementAt(i);
            ListBuilder.setTile(3, i, new ImageItem(r.typeId, r.title, r.count, 40, 40));
        }
        ListBuilder.markLoaded(3, true);
        FarmScreen.openShop();
    }

    public final void onAvatarBought() {
        ScreenManager.getInstance().hideDialog();
    }

    /** Top-up list (44). */
    public final void showTopUpList(Vector vector) {
        ScreenManager.getInstance().hideDialog();
        ShopList.getInstance().setItems(vector);
        ScreenManager.getInstance().setScreen(ShopList.getInstance());
    }

    public final void showError(String s) {
        showWarning(s);
    }

    public final void showInfo(String s) {
        ScreenManager.getInstance().showMessage(s);
    }

    /** Text with a download link (45/2). */
    public final void showDownloadLink(String text, String url) {
        showLink(text, new DownloadLinkCommand(this, "Tải", url));
    }

    /** Text with a link to view (48). */
    public final void showViewLink(String text, String url) {
        showLink(text, new ViewLinkCommand(this, "Xem", url));
    }

    private void showLink(String text, MenuCommand command) {
        FormDialog dialog = new FormDialog(Resources.font, 0, text, false);
        dialog.rightCommand = command;
        dialog.backCommand = new CloseLinkDialogCommand(this, "Đóng", dialog);
        ScreenManager.getInstance().pushDialog(dialog);
    }

    /** A refusal or error: closes the waiting dialogs and shows it. */
    public final void showWarning(String s) {
        ScreenManager.getInstance().clearDialogs();
        ScreenManager.getInstance().showMessage(s);
    }

    /** Gift game (72): the text to send from the phone's SMS form; null when there is none. */
    public final void showGiftGameSms(byte code, String text) {
        ScreenManager.getInstance().hideDialog();
        Display display = Display.getDisplay(GameCanvas.getInstance().midlet);
        if (text != null)
            display.setCurrent(new SmsForm("Tặng game", text, new ReturnToCanvasAction(this), display));
    }

    /** Forgot password (73): kind, SMS address, text; the SMS carries the text and the nickname. */
    public final void sendPasswordSms(byte code, String address, String text) {
        ScreenManager.getInstance().popDialog(GameHud.getInstance().connectingDialog);
        new Thread(new SmsSender(address, text + GameHud.getLoginScreen().nickname, new ReturnToCanvasAction(this), new SmsFailCallback(this))).start();
    }

    public final void hide() {
        ScreenManager.getInstance().hideDialog();
    }

    public final void clear() {
        ScreenManager.getInstance().clearDialogs();
    }

    public final void showCardTopUpResult(int code, String s) {
        ShopList.showMessage(s);
    }
}
