/*
 * Each test logs in again and opens the fashion screen through open(), then drives its "Menu" with
 * menu(row): row 0 opens the shop, row 1 the bag, row 3 the avatars. buy() and answer() wait for
 * the server's reply to appear as a new FormDialog. Balances are read from EventHub.session.expiry
 * before and after each purchase.
 */
import java.util.Vector;

import org.junit.Assert;
import org.junit.Test;

/** The fashion screen through its menu and panels: buy, a refused buy, wear from the bag, avatar choice. */
public class ShopIT {
    /** "Bản thân" after a fresh login, choosing a gender when asked; returns the fashion screen. */
    private static ShopScreen open() throws Exception {
        GameHarness.login("nongdan1", "123456");
        new ProfileCommand("Bản thân").execute();
        // pushScreen resets the cart to an empty one before the worn set or the gender question follows
        GameHarness.waitFor("the fashion screen", () -> ScreenManager.getCurrentScreen() instanceof ShopScreen
                && (!ShopScreen.getCart((ShopScreen) ScreenManager.getCurrentScreen()).isEmpty() || GameHarness.topDialog() instanceof GenderDialog));
        // With a GenderDialog on top the worn set has not come yet, so -5 answers the question and
        // the wait for a non-empty cart runs again.
        if (GameHarness.topDialog() instanceof GenderDialog) {
            GameHarness.key(-5);
            GameHarness.waitFor("the worn set", () -> ScreenManager.getCurrentScreen() instanceof ShopScreen
                    && !ShopScreen.getCart((ShopScreen) ScreenManager.getCurrentScreen()).isEmpty());
        }
        GameHarness.paint();
        return (ShopScreen) ScreenManager.getCurrentScreen();
    }

    /** Runs item `row` of the fashion screen's "Menu". */
    private static void menu(int row) throws Exception {
        // -6 opens the menu, -2 moves down once per row and -5 runs the chosen row; row 0 presses
        // no -2.
        GameHarness.key(-6);
        for (int i = 0; i < row; i++) {
            GameHarness.key(-2);
        }
        GameHarness.key(-5);
    }

    /** Opens the shop's shirt tab, buys item `index` and returns the money before. */
    private static long buy(int index) throws Exception {
        ShopScreen screen = open();
        menu(0);
        // Once the shop panel is on top, -2 and a direct selectedIndex set choose the item. The
        // balance is read just before the two -5 presses that buy it, so only the purchase can
        // change it.
        GameHarness.waitFor("the shop", () -> GameHarness.topDialog() != null && GameHarness.topDialog() == ShopScreen.getShopPanel(screen));
        GameHarness.key(-2);
        ShopScreen.getItemList(screen).selectedIndex = index;
        GameHarness.paint();
        long money = EventHub.session.expiry;
        GameHarness.key(-5);
        GameHarness.key(-5);
        answer();
        return money;
    }

    /** Waits for the server's answer, shown as a message. */
    private static void answer() throws Exception {
        // The dialog on top must be a FormDialog other than ScreenManager.currentDialog, so the
        // dialog already open before the reply does not end the wait.
        GameHarness.waitFor("the answer", () -> GameHarness.topDialog() instanceof FormDialog && GameHarness.topDialog() != ScreenManager.currentDialog);
    }

    private static String ids(Vector items) {
        // Each id is followed by a space, so two lists give equal strings only with the same items
        // in the same order.
        String ids = "";
        for (int i = 0; i < items.size(); i++) {
            ids += ((ClothingItem) items.elementAt(i)).id + " ";
        }
        return ids;
    }

    @Test
    public void buyingAShirtTakesItsPriceAndTheBagListsIt() throws Exception {
        // Item 3 costs 500. After the purchase a fresh open() and the bag panel must list "Áo
        // khoác" as the last item.
        long money = buy(3);
        Assert.assertEquals(money - 500, EventHub.session.expiry);
        ShopScreen screen = open();
        menu(1);
        GameHarness.waitFor("the bag", () -> GameHarness.topDialog() != null && GameHarness.topDialog() == ShopScreen.getBagPanel(screen));
        Vector bag = ShopScreen.getTradeItems(screen);
        Assert.assertEquals("Áo khoác", ((ClothingItem) bag.lastElement()).label);
        GameHarness.paint();
    }

    @Test
    public void aBuyWithTooFewCoinsIsRefused() throws Exception {
        // The purchase of item 4 must bring exactly "Bạn không đủ tiền." and leave the balance
        // unchanged.
        long money = buy(4);
        Assert.assertEquals("Bạn không đủ tiền.", GameHarness.dialogText());
        Assert.assertEquals(money, EventHub.session.expiry);
    }

    @Test
    public void wearingFromTheBagSendsTheWornSet() throws Exception {
        ShopScreen screen = open();
        menu(1);
        GameHarness.waitFor("the bag", () -> GameHarness.topDialog() != null && GameHarness.topDialog() == ShopScreen.getBagPanel(screen));
        GameHarness.key(-2);
        GameHarness.key(-5);
        // The cart Vector right after choosing is the set that was sent. After -7 the wait ends
        // only when getCart returns a different Vector object, and its ids must match the sent
        // ones in order.
        Vector sent = ShopScreen.getCart(screen);
        String worn = ids(sent);
        GameHarness.key(-7);
        GameHarness.waitFor("the worn set", () -> ShopScreen.getCart(screen) != sent);
        Assert.assertEquals(worn, ids(ShopScreen.getCart(screen)));
        GameHarness.paint();
    }

    @Test
    public void choosingAnAvatarAnswersWithTheServersMessage() throws Exception {
        open();
        // Menu row 3 opens the AvatarScreen; -5 picks the selected avatar, and the reply must be
        // the success text.
        menu(3);
        GameHarness.waitFor("the avatars", () -> ScreenManager.getCurrentScreen() instanceof AvatarScreen);
        GameHarness.paint();
        GameHarness.key(-5);
        answer();
        Assert.assertEquals("Đổi avatar thành công.", GameHarness.dialogText());
    }
}
