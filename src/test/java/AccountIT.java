import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

import org.junit.Assert;
import org.junit.Test;

public class AccountIT {
    /** Back to the login form the way "Thoát" of the mode select goes, with no dialog left open. */
    private static LoginScreen toLogin() throws Exception {
        GameHarness.start();
        ScreenManager.getInstance().clearDialogs();
        new StartGameCommand3(null, "Thoát").execute();
        return GameHud.getScene();
    }

    private static void login(String name) throws Exception {
        LoginScreen scene = toLogin();
        scene.nameField.setText(name);
        scene.passField.setText("123456");
        GameHarness.key(-5);
        GameHarness.waitFor("the mode select", new GameHarness.Check() {
            public boolean ok() {
                return ScreenManager.getCurrentScreen() instanceof AvatarSelectScreen;
            }
        });
    }

    /** The text of the top dialog, as the player reads it. */
    private static String top() throws Exception {
        Field f = ScreenManager.class.getDeclaredField("dialogStack");
        f.setAccessible(true);
        Vector stack = (Vector) f.get(ScreenManager.getInstance());
        f = FormDialog.class.getDeclaredField("lines");
        f.setAccessible(true);
        String[] lines = (String[]) f.get(stack.lastElement());
        StringBuffer text = new StringBuffer(lines[0]);
        for (int i = 1; i < lines.length; i++) {
            text.append(' ').append(lines[i]);
        }
        return text.toString();
    }

    @Test
    public void loginKeepsTheNameAndRefusesFourLetters() throws Exception {
        LoginScreen scene = toLogin();
        scene.nameField.setText("abcd");
        scene.passField.setText("123456");
        GameHarness.key(-5);
        Assert.assertEquals("Tên không được nhỏ hơn 5 kí tự!", top());
        Assert.assertFalse(scene.loggingIn);
        Assert.assertEquals("abcd", toLogin().nameField.getText());
    }

    @Test
    public void registerRefusesTwoDifferentPasswords() throws Exception {
        LoginScreen scene = toLogin();
        GameHarness.key(-6);
        GameHarness.key(-5);
        scene.nameField.setText("nongdan9");
        scene.passField.setText("111111");
        GameHarness.key(-5);
        LoginScreen.getRepeatField(scene).setText("222222");
        GameHarness.key(-5);
        Thread.sleep(300);
        Assert.assertEquals("Hai mật khẩu không trùng nhau.", top());
        Assert.assertFalse(scene.registering);
    }

    @Test
    public void cardTopUpCreditsNothing() throws Exception {
        login("nongdan2");
        long money = EventHub.session.expiry;
        new OpenDialogCommand(null, "Nạp tiền").execute();
        GameHarness.waitFor("the top-up list", new GameHarness.Check() {
            public boolean ok() {
                return ScreenManager.getCurrentScreen() instanceof ShopList;
            }
        });
        GameHarness.key(-2);
        GameHarness.key(-5);
        GameHarness.key(-5);
        GameHarness.waitFor("the card answer", new GameHarness.Check() {
            public boolean ok() throws Exception {
                return !top().startsWith("Đang gửi");
            }
        });
        login("nongdan2");
        Assert.assertEquals(money, EventHub.session.expiry);
    }

    @Test
    public void clearDataEmptiesTheStore() throws Exception {
        LoginScreen scene = toLogin();
        scene.nameField.setText("abcd");
        GameHarness.key(-5);
        ScreenManager.getInstance().clearDialogs();
        GameHarness.key(-6);
        for (int i = 0; i < 3; i++) {
            GameHarness.key(-2);
        }
        GameHarness.key(-5);
        Assert.assertEquals("Đã xóa dữ liệu lưu trữ.", top());
        Assert.assertNull(RecordStore.listRecordStores());
    }
}
