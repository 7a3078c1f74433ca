import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.Assert;
import org.junit.Test;

public class UiFrameworkIT {
    /** The login form with no dialog or menu open; its name field has the focus. */
    private static LoginScreen loginForm() throws Exception {
        GameHarness.start();
        ScreenManager.getInstance().clearDialogs();
        ScreenManager.getInstance().closeMenu();
        new BackToLoginCommand(null, "Thoát").execute();
        LoginScreen scene = GameHud.getLoginScreen();
        scene.nameField.setText("");
        return scene;
    }

    private static Vector dialogs() throws Exception {
        Field f = ScreenManager.class.getDeclaredField("dialogStack");
        f.setAccessible(true);
        return (Vector) f.get(ScreenManager.getInstance());
    }

    @Test
    public void keysGoToTheTopDialogThenTheMenuThenTheScreen() throws Exception {
        LoginScreen scene = loginForm();
        scene.nameField.setText("abc");
        final int[] confirmed = new int[1];
        ScreenManager.getInstance().showConfirm("?", new Callback() {
            public void invoke() {
                confirmed[0]++;
            }
        });
        GameHarness.key(-6); // the dialog has no left command; the screen's "Menu" must stay shut
        GameHarness.key(-5); // "Ok"
        Assert.assertEquals(1, confirmed[0]);
        Assert.assertTrue(dialogs().isEmpty());
        GameHarness.key(-7); // no menu open: the form keeps -7 for deleting
        Assert.assertEquals("ab", scene.nameField.getText());
        GameHarness.key(-6); // "Menu" opens
        GameHarness.key(-7); // closes the menu only
        Assert.assertEquals("ab", scene.nameField.getText());
    }

    @Test
    public void menuWrapsAtBothEnds() throws Exception {
        LoginScreen scene = loginForm();
        GameHarness.key(-6); // Đăng kí, Quên mật khẩu, Gọi hỗ trợ, Xóa dữ liệu, Thoát
        GameHarness.key(-1); // up from the first row: Thoát
        GameHarness.key(-2); // down from the last row: Đăng kí
        GameHarness.key(-5);
        Assert.assertTrue(scene.rightCommand instanceof SubmitPasswordCommand);
    }

    @Test
    public void screenStackSetsPushesAndPopsWithoutOverflow() throws Exception {
        LoginScreen scene = loginForm();
        ScreenManager manager = ScreenManager.getInstance();
        GuideScreen guide = new GuideScreen();
        guide.setPages(new String[] {"Hướng dẫn"});
        for (int i = 0; i < 4; i++) {
            manager.setScreen(guide);
            manager.setScreen(scene);
            manager.pushScreen(guide);
            manager.popScreen();
            Assert.assertSame(scene, ScreenManager.getCurrentScreen());
        }
    }

    @Test
    public void editorTypesByMultiTapAndDeletes() throws Exception {
        LoginScreen scene = loginForm();
        GameHarness.key('2');
        GameHarness.key('2'); // second tap: b
        GameHarness.key('3'); // another key: d
        Thread.sleep(1300);
        GameHarness.key('3'); // after the pause a new letter
        GameHarness.key('x'); // a PC key types itself
        Assert.assertEquals("bddx", scene.nameField.getText());
        GameHarness.key(-7);
        Assert.assertEquals("bdd", scene.nameField.getText());
    }

    @Test
    public void formDialogMovesTheInputFocus() throws Exception {
        loginForm();
        MenuUtil.openChangePasswordDialog();
        Vector inputs = FormDialog.getInputs((FormDialog) dialogs().lastElement());
        GameHarness.key('2');
        GameHarness.key(-2);
        GameHarness.key('3');
        GameHarness.key(-1);
        GameHarness.key(-1); // up from the first input: the last
        GameHarness.key('4');
        GameHarness.key('5');
        GameHarness.key(-7); // "Xóa" deletes in the focused input
        String[] texts = {"2", "3", "4"};
        for (int i = 0; i < 3; i++) {
            Editor input = (Editor) inputs.elementAt(i);
            Assert.assertEquals(texts[i], input.getText());
            Assert.assertEquals(i == 2, input.enabled);
        }
    }
}
