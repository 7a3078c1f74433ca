import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.Assert;
import org.junit.Test;

/** The fashion screen through its menu and panels: buy, a refused buy, wear from the bag, avatar choice. */
public class ShopIT {
    /** "Bản thân" from the mode select, choosing a gender when asked; returns the fashion screen. */
    private static ShopScreen open() throws Exception {
        if (EventHub.session == null) {
            GameHarness.login("nongdan1", "123456");
        }
        ScreenManager.getInstance().clearDialogs();
        ScreenManager.getInstance().setScreen(new AvatarSelectScreen());
        new ProfileCommand("Bản thân").execute();
        GameHarness.waitFor("the fashion screen", () -> ScreenManager.getCurrentScreen() instanceof ShopScreen
                && (ShopScreen.getCart((ShopScreen) ScreenManager.getCurrentScreen()) != null || top() instanceof GenderDialog));
        if (top() instanceof GenderDialog) {
            GameHarness.key(-5);
            GameHarness.waitFor("the worn set", () -> ScreenManager.getCurrentScreen() instanceof ShopScreen
                    && ShopScreen.getCart((ShopScreen) ScreenManager.getCurrentScreen()) != null);
        }
        GameHarness.paint();
        return (ShopScreen) ScreenManager.getCurrentScreen();
    }

    /** Runs item `row` of the fashion screen's "Menu". */
    private static void menu(int row) throws Exception {
        GameHarness.key(-6);
        for (int i = 0; i < row; i++) {
            GameHarness.key(-2);
        }
        GameHarness.key(-5);
    }

    private static Object top() throws Exception {
        Field f = ScreenManager.class.getDeclaredField("dialogStack");
        f.setAccessible(true);
        Vector stack = (Vector) f.get(ScreenManager.getInstance());
        return stack.isEmpty() ? null : stack.lastElement();
    }

    private static String text() throws Exception {
        Field f = FormDialog.class.getDeclaredField("lines");
        f.setAccessible(true);
        String[] lines = (String[]) f.get(top());
        String text = "";
        for (int i = 0; i < lines.length; i++) {
            text += lines[i];
        }
        return text;
    }

    /** Opens the shop's shirt tab, buys item `index` and returns the money before. */
    private static long buy(int index) throws Exception {
        ShopScreen screen = open();
        menu(0);
        GameHarness.waitFor("the shop", () -> top() != null && top() == ShopScreen.getSellPanel(screen));
        GameHarness.key(-2);
        ShopScreen.getItemList(screen).selectedIndex = index;
        GameHarness.paint();
        long money = EventHub.session.expiry;
        GameHarness.key(-5);
        GameHarness.key(-5);
        GameHarness.waitFor("the answer", () -> top() instanceof FormDialog && top() != ScreenManager.currentDialog);
        return money;
    }

    @Test
    public void buyingAShirtTakesItsPriceAndTheBagListsIt() throws Exception {
        long money = buy(3);
        Assert.assertEquals(money - 500, EventHub.session.expiry);
        ShopScreen screen = open();
        menu(1);
        GameHarness.waitFor("the bag", () -> top() != null && top() == ShopScreen.getBuyPanel(screen));
        Vector bag = ShopScreen.getTradeItems(screen);
        Assert.assertEquals("Áo khoác", ((ItemData2) bag.lastElement()).label);
        GameHarness.paint();
    }

    @Test
    public void aBuyWithTooFewCoinsIsRefused() throws Exception {
        long money = buy(4);
        Assert.assertEquals("Bạn không đủ tiền.", text());
        Assert.assertEquals(money, EventHub.session.expiry);
    }

    @Test
    public void wearingFromTheBagSendsTheWornSet() throws Exception {
        ShopScreen screen = open();
        menu(1);
        GameHarness.waitFor("the bag", () -> top() != null && top() == ShopScreen.getBuyPanel(screen));
        GameHarness.key(-2);
        GameHarness.key(-5);
        Vector sent = ShopScreen.getCart(screen);
        String worn = "";
        for (int i = 0; i < sent.size(); i++) {
            worn += ((ItemData2) sent.elementAt(i)).price + " ";
        }
        GameHarness.key(-7);
        GameHarness.waitFor("the worn set", () -> ShopScreen.getCart(screen) != sent);
        String answer = "";
        for (int i = 0; i < ShopScreen.getCart(screen).size(); i++) {
            answer += ((ItemData2) ShopScreen.getCart(screen).elementAt(i)).price + " ";
        }
        Assert.assertEquals(worn, answer);
        GameHarness.paint();
    }

    @Test
    public void choosingAnAvatarAnswersWithTheServersMessage() throws Exception {
        open();
        menu(3);
        GameHarness.waitFor("the avatars", () -> ScreenManager.getCurrentScreen() instanceof AvatarScreen);
        GameHarness.paint();
        GameHarness.key(-5);
        GameHarness.waitFor("the answer", () -> top() instanceof FormDialog && top() != ScreenManager.currentDialog);
        Assert.assertEquals("Đổi avatar thành công.", text());
    }
}
