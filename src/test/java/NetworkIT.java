/*
 * Checks login and connection handling on the real client. A correct account reaches mode select
 * with its name in the session, a wrong password keeps the login screen showing the refusal text,
 * and closing the client's socket brings back the login screen with the lost-connection message.
 */
import org.junit.Assert;
import org.junit.Test;

public class NetworkIT {
    /** On the login form, types the account in and presses "Đăng nhập". */
    private static void submit(String name, String password) throws Exception {
        // The game is started only on first use. Dialogs are then cleared and the login screen is
        // shown again, so no test types under a dialog left by an earlier one.
        if (ScreenManager.getCurrentScreen() == null) {
            GameHarness.start();
        }
        ScreenManager.getInstance().clearDialogs();
        ScreenManager.getInstance().setScreen(GameHud.getLoginScreen());
        GameHarness.key(-5);
        GameHud.getLoginScreen().nameField.setText(name);
        GameHud.getLoginScreen().passField.setText(password);
        GameHarness.key(-5);
    }

    /**
     * Both parts must hold in the same check: the screen's class and an exact match of the dialog
     * text, so a longer message fails.
     */
    private static void waitFor(String what, final Class screen, final String message) throws Exception {
        GameHarness.waitFor(what, new GameHarness.Check() {
            public boolean ok() throws Exception {
                return screen.isInstance(ScreenManager.getCurrentScreen()) && message.equals(GameHarness.dialogText());
            }
        });
    }

    @Test
    public void loginReachesModeSelect() throws Exception {
        submit("nongdan1", "123456");
        waitFor("the mode select", ModeSelectScreen.class, "");
        Assert.assertEquals("nongdan1", EventHub.session.name);
    }

    @Test
    public void wrongPasswordShowsTheRefusal() throws Exception {
        submit("nongdan2", "sai-mat-khau");
        waitFor("the refusal", LoginScreen.class, "Sai mật khẩu.");
        GameHarness.key(-7);
    }

    @Test
    public void droppedConnectionBringsTheLoginScreenBack() throws Exception {
        submit("nongdan1", "123456");
        waitFor("the mode select", ModeSelectScreen.class, "");
        // The socket is closed under the running client; the wait demands the login screen
        // together with the lost-connection text.
        Connection.getSocket(Connection.getInstance()).close();
        waitFor("the login screen", LoginScreen.class, "Mất kết nối với máy chủ.");
        GameHarness.paint();
        GameHarness.key(-7);
    }
}
