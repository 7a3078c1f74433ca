/*
 * Integration tests of account flows, driven through the one running game with simulated key
 * presses: login validation, registration with mismatched or keypad-typed passwords, password
 * change, card top-up, and clearing stored data. toLogin puts the game on the login form with no
 * dialog open, and each test then reads results from the top dialog's text and the login screen's
 * flags. All tests share the same game, so each one starts from toLogin or login rather than
 * relying on the screen an earlier test left.
 */
import javax.microedition.rms.RecordStore;

import org.junit.Assert;
import org.junit.Test;

public class AccountIT {
    /** To the login form (as "Thoát" of the mode select goes there), with no dialog left open. */
    private static LoginScreen toLogin() throws Exception {
        // A null current screen means the game has not been started in this JVM yet, and the short
        // pause lets the first screen settle.
        if (ScreenManager.getCurrentScreen() == null) {
            GameHarness.start();
            Thread.sleep(200);
        }
        ScreenManager.getInstance().clearDialogs();
        // On the login screen already, it only needs resetting to the login form. From any other
        // screen, the back-to-login command takes the game there.
        if (ScreenManager.getCurrentScreen() == GameHud.getLoginScreen()) {
            GameHud.getLoginScreen().showLoginForm(true);
        } else {
            new BackToLoginCommand(null, "Thoát").execute();
        }
        return GameHud.getLoginScreen();
    }

    private static void login(String name, String password) throws Exception {
        LoginScreen scene = toLogin();
        scene.nameField.setText(name);
        scene.passField.setText(password);
        // Fire (-5) submits the form, and the wait fails after the harness's ten-second limit if
        // the mode select never appears.
        GameHarness.key(-5);
        GameHarness.waitFor("the mode select", new GameHarness.Check() {
            public boolean ok() {
                return ScreenManager.getCurrentScreen() instanceof ModeSelectScreen;
            }
        });
    }

    @Test
    public void loginKeepsTheNameAndRefusesFourLetters() throws Exception {
        LoginScreen scene = toLogin();
        scene.nameField.setText("abcd");
        scene.passField.setText("123456");
        GameHarness.key(-5);
        // A four-letter name is refused before any login starts. The refusal dialog is already up
        // when the key returns, and the typed name survives a return to the login form.
        Assert.assertEquals("Tên không được nhỏ hơn 5 kí tự!", GameHarness.dialogText());
        Assert.assertFalse(scene.loggingIn);
        Assert.assertEquals("abcd", toLogin().nameField.getText());
    }

    @Test
    public void registerRefusesTwoDifferentPasswords() throws Exception {
        LoginScreen scene = toLogin();
        // This key sequence switches to registration before the fields are filled. The
        // repeat-password field is reached through LoginScreen's static accessor.
        GameHarness.key(-6);
        GameHarness.key(-5);
        scene.nameField.setText("nongdan9");
        scene.passField.setText("111111");
        GameHarness.key(-5);
        LoginScreen.getRepeatField(scene).setText("222222");
        GameHarness.key(-5);
        // The mismatch dialog is read after a short pause, and registering must still be false.
        Thread.sleep(300);
        Assert.assertEquals("Hai mật khẩu không trùng nhau.", GameHarness.dialogText());
        Assert.assertFalse(scene.registering);
    }

    /** Digits on the phone keypad, as the focused field takes them. */
    private static void type(String digits) throws Exception {
        // Each character is sent as its own key code, so the char value of '1' arrives as a keypad
        // press would.
        for (int i = 0; i < digits.length(); i++) {
            GameHarness.key(digits.charAt(i));
        }
    }

    @Test
    public void digitPasswordsTypedOnTheKeypadRegisterAndChange() throws Exception {
        LoginScreen scene = toLogin();
        GameHarness.key(-6);
        GameHarness.key(-5);
        scene.nameField.setText("nongdan8");
        // Key -2 moves on to the password field. It is cleared so the typed digits are its only
        // content.
        GameHarness.key(-2);
        scene.passField.setText("");
        type("123456");
        GameHarness.key(-5);
        // The same digits go into the repeat field. Success is then awaited from the server's
        // dialog text.
        type("123456");
        GameHarness.key(-5);
        GameHarness.waitFor("the account", () -> GameHarness.dialogText().contains("Đăng kí thành công."));
        // Logging in with the new account proves it was registered with the keypad-typed password.
        login("nongdan8", "123456");

        // In the change-password dialog, -2 steps from the old field to the new one and then to
        // the repeat field. Logging in with 654321 afterwards proves the change took effect.
        MenuUtil.openChangePasswordDialog();
        type("123456");
        GameHarness.key(-2);
        type("654321");
        GameHarness.key(-2);
        type("654321");
        GameHarness.key(-5);
        GameHarness.waitFor("the new password", () -> GameHarness.dialogText().contains("Đổi mật khẩu thành công."));
        login("nongdan8", "654321");
    }

    @Test
    public void cardTopUpCreditsNothing() throws Exception {
        login("nongdan2", "123456");
        // The session's expiry field is the balance compared before and after the top-up.
        long money = EventHub.session.expiry;
        new BarnTopUpCommand(null, "Nạp tiền").execute();
        GameHarness.waitFor("the top-up list", new GameHarness.Check() {
            public boolean ok() {
                return ScreenManager.getCurrentScreen() instanceof ShopList;
            }
        });
        // Picks an entry in the top-up list and submits it. The answer is taken to be the first
        // top dialog that is not the loading notice and has no right command.
        GameHarness.key(-2);
        GameHarness.key(-5);
        GameHarness.key(-5);
        GameHarness.waitFor("the card answer", new GameHarness.Check() {
            public boolean ok() throws Exception {
                BaseScreen d = GameHarness.topDialog();
                return d != ShopList.loadingNotice && d.rightCommand == null;
            }
        });
        // A fresh login reloads the session, so an unchanged balance shows the card credited
        // nothing.
        login("nongdan2", "123456");
        Assert.assertEquals(money, EventHub.session.expiry);
    }

    @Test
    public void clearDataEmptiesTheStore() throws Exception {
        LoginScreen scene = toLogin();
        // A short name raises the local refusal dialog, which is cleared before the left soft-key
        // menu is opened.
        scene.nameField.setText("abcd");
        GameHarness.key(-5);
        ScreenManager.getInstance().clearDialogs();
        GameHarness.key(-6);
        // Three -2 presses reach the clear-data entry. Afterwards no record store remains, which
        // listRecordStores reports as null.
        for (int i = 0; i < 3; i++) {
            GameHarness.key(-2);
        }
        GameHarness.key(-5);
        Assert.assertEquals("Đã xóa dữ liệu lưu trữ.", GameHarness.dialogText());
        Assert.assertNull(RecordStore.listRecordStores());
    }
}
