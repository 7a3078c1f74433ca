/*
 * Integration tests of the barn, driven by key presses on the running game: feeding, selling an
 * animal, a buy refused for too few coins, the food detail's quantity field, and selling
 * everything in storage. enter logs in only when no session exists, then walks from a new mode
 * select into the barn and waits until its animal list has loaded. openShop and the storage test
 * move through the barn's left soft-key menu. Each test waits on shared EventHub state, items and
 * the session balance, to change as server replies arrive.
 */
import java.util.Vector;

import org.junit.Assert;
import org.junit.Test;

/** The barn through its own keys and commands: feed, sell, a refused buy, storage sell-all. */
public class BarnIT {
    private static BarnScreen enter() throws Exception {
        if (EventHub.session == null) {
            GameHarness.login("nongdan3", "123456");
        }
        ScreenManager.getInstance().clearDialogs();
        // A new ModeSelectScreen each time keeps tests independent of where the previous one left
        // the game. There, -4 followed by fire enters the barn.
        ScreenManager.getInstance().setScreen(new ModeSelectScreen());
        GameHarness.key(-4);
        GameHarness.key(-5);
        // The barn counts as ready only once it is current and its animal vector has arrived, not
        // as soon as the screen switches.
        GameHarness.waitFor("the barn", () -> ScreenManager.getCurrentScreen() == BarnScreen.getInstance()
                && BarnScreen.getAnimals(BarnScreen.getInstance()) != null);
        // A paint pass here makes any drawing error fail the test before it goes on.
        GameHarness.paint();
        return BarnScreen.getInstance();
    }

    private static AnimalData selected(BarnScreen barn) {
        // The data object of the animal under the barn's selection. The tests watch this same
        // object for the server's updates.
        return ((Animal) BarnScreen.getAnimals(barn).elementAt(barn.selectedIndex)).data;
    }

    /** The barn shop from the barn's menu. */
    private static BarnShopScreen openShop() throws Exception {
        // The left soft key opens the barn menu, and two -2 presses with fire pick the shop entry.
        GameHarness.key(-6);
        GameHarness.key(-2);
        GameHarness.key(-2);
        GameHarness.key(-5);
        GameHarness.waitFor("the barn shop", () -> ScreenManager.getCurrentScreen() instanceof BarnShopScreen);
        return (BarnShopScreen) ScreenManager.getCurrentScreen();
    }

    @Test
    public void feedingUpdatesTheAnimal() throws Exception {
        BarnScreen barn = enter();
        AnimalData animal = selected(barn);
        int energy = animal.progress;
        // Key '2' then fire feeds the selected animal. The wait passes once its progress rises
        // above the value read beforehand.
        GameHarness.key('2');
        GameHarness.key(-5);
        GameHarness.waitFor("the fed animal", () -> animal.progress > energy);
        GameHarness.paint();
    }

    @Test
    public void sellingRemovesTheAnimalAndPays() throws Exception {
        BarnScreen barn = enter();
        int count = EventHub.items.size();
        long money = EventHub.session.expiry;
        AnimalData animal = selected(barn);
        // Key '4' then fire sells the animal. The sale counts only once the animal is gone from
        // EventHub.items and the balance has grown, and exactly one item must have left.
        GameHarness.key('4');
        GameHarness.key(-5);
        GameHarness.waitFor("the sale", () -> !EventHub.items.contains(animal) && EventHub.session.expiry > money);
        Assert.assertEquals(count - 1, EventHub.items.size());
        GameHarness.paint();
    }

    @Test
    public void buyingWithTooFewCoinsIsRefused() throws Exception {
        enter();
        int count = EventHub.items.size();
        long money = EventHub.session.expiry;
        BarnShopScreen shop = openShop();
        GameHarness.key(-2);
        // Moves with -4 over at most four entries until the selected one costs more than the
        // balance, so the purchase should be refused. The refusal must leave both items and
        // balance unchanged.
        for (int i = 0; i < 4 && ((ItemButton) BarnShopScreen.getItemList(shop).getSelected()).price <= money; i++) {
            GameHarness.key(-4);
        }
        GameHarness.paint();
        GameHarness.key(-5);
        GameHarness.key(-5);
        GameHarness.waitFor("the refusal", () -> GameHarness.dialogText().contains("Không đủ tiền"));
        Assert.assertEquals(count, EventHub.items.size());
        Assert.assertEquals(money, EventHub.session.expiry);
    }

    @Test
    public void foodDetailDrawsTheQuantityField() throws Exception {
        enter();
        BarnShopScreen shop = openShop();
        GameHarness.key(-4);
        GameHarness.key(-2);
        GameHarness.key(-5);
        // Waits until the detail's quantity field exists and is enabled before painting it.
        GameHarness.waitFor("the quantity field", () -> shop.quantityField != null && shop.quantityField.enabled);
        // the box's grey top and left edges (6579300) on screen; its clip cuts the other two
        int border = GameHarness.count(GameHarness.paint(), 6579300);
        // The visible top and left edges share their corner pixel, so they need at least width +
        // height - 1 pixels. For a 40 by 20 box, that is 59.
        Assert.assertTrue("border pixels " + border, border >= shop.quantityField.width + shop.quantityField.height - 1);
    }

    @Test
    public void storageSellAllEmptiesIt() throws Exception {
        enter();
        GameHarness.key(-6);
        GameHarness.key(-2);
        GameHarness.key(-2);
        GameHarness.key(-2);
        GameHarness.key(-5);
        // The storage's item vector is captured once, so both waits watch the same vector object.
        Vector items = StorageScreen.getInstance().items;
        GameHarness.waitFor("the storage", () -> ScreenManager.getCurrentScreen() == StorageScreen.getInstance() && !items.isEmpty());
        GameHarness.paint();
        // The left soft key then fire runs sell-all from the storage menu. The wait ends when the
        // vector is empty.
        GameHarness.key(-6);
        GameHarness.key(-5);
        GameHarness.waitFor("the empty storage", () -> items.isEmpty());
        GameHarness.paint();
    }
}
