/*
 * Integration tests of the crop farm, run in name order because each test builds on the farm state
 * the previous one left. They cover the plots sent on entry, planting a seed on plot 2, growth
 * stages following elapsed time, and a purchase refused for too few coins. enterFarm logs in once
 * for the whole class and fires into the farm screen. The tests then read plots from the shared
 * FarmPlotList.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The crop farm against the stand-in server (its starting farm: plot 0 growing carrots, plot 1 ripe tomatoes, 5 carrot seeds growing in 40 s). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FarmIT {
    static final FarmPlotList farm = FarmPlotList.getInstance();

    @BeforeClass
    public static void enterFarm() throws Exception {
        GameHarness.login("nongdan1", "123456");
        GameHarness.key(-5);
        GameHarness.waitFor("the farm", () -> ScreenManager.getCurrentScreen() == FarmScreen.getInstance());
    }

    @Test
    public void a_enteringShowsThePlotsSent() throws Exception {
        // The growing-carrot plot reports kind 1 and the ripe-tomato plot reports kind 2. The
        // empty plot 2 reports kind 0.
        assertEquals(16, farm.items.size());
        assertTrue(farm.ownFarm);
        assertEquals(1, farm.getItem(0).kind);
        assertEquals(2, farm.getItem(1).kind);
        assertEquals(0, farm.getItem(2).kind);
        GameHarness.paint();
    }

    @Test
    public void b_plantingASeedShowsIt() throws Exception {
        // Fire on the farm opens the bag. Fire, two -4 presses and fire then plant the seed on
        // plot 2, which must then show kind 1 and the farm's seed image.
        GameHarness.key(-5);
        GameHarness.waitFor("the bag", () -> ScreenManager.getCurrentScreen() == InventoryPanel.getInstance());
        GameHarness.key(-5);
        GameHarness.key(-4);
        GameHarness.key(-4);
        GameHarness.key(-5);
        GameHarness.waitFor("the seed on plot 2", () -> farm.getItem(2).kind == 1 && farm.getItem(2).icon == FarmScreen.getInstance().seedImage);
        GameHarness.paint();
    }

    @Test
    public void c_stageFollowsElapsedTime() throws Exception {
        // The ripe plot starts at level 5 and the fresh seed at level 0. The wait relies on the
        // seed reaching its next stage within the harness's ten-second limit.
        assertEquals(5, farm.getItem(1).level);
        assertEquals(0, farm.getItem(2).level);
        GameHarness.waitFor("the next stage", () -> farm.getItem(2).level == 1);
        // a ripe plot left 26 times its growth time stays ripe
        TimedItem ripe = farm.getItem(1);
        // Moving startTime back by 26000 times totalTime milliseconds makes the plot 26 growth
        // periods old, with totalTime in seconds. After the half-second pause, the test expects
        // the level to still be 5.
        ripe.startTime -= 26000L * ripe.totalTime;
        Thread.sleep(500);
        assertEquals(5, ripe.level);
    }

    @Test
    public void d_buyingWithTooFewCoinsIsRefused() throws Exception {
        // The balance is read first so the test can show the refusal leaves it unchanged.
        long coins = EventHub.session.expiry;
        new FarmShopCommand(FarmScreen.getInstance(), "").execute();
        final FarmShopScreen shop = FarmShopScreen.getInstance();
        GameHarness.waitFor("the farm shop", () -> ScreenManager.getCurrentScreen() == shop);
        GameHarness.key(-5);
        // the quantity box is drawn: its grey top and left edges (6579300)
        GameHarness.waitFor("the quantity field", () -> shop.quantityInput != null && shop.quantityInput.enabled);
        assertTrue(GameHarness.count(GameHarness.paint(), 6579300) >= shop.quantityInput.width + shop.quantityInput.height - 1);
        // The quantity of 99 is set straight on the field so the order costs more than the
        // balance, and fire then submits it.
        shop.quantityInput.setIntValue(99);
        GameHarness.key(-5);
        GameHarness.waitFor("the refusal", () -> GameHarness.dialogText().indexOf("không đủ tiền") >= 0);
        assertEquals(coins, EventHub.session.expiry);
    }
}
