/*
 * Drives three mini-games end to end through the real screens, pressing keys with GameHarness and
 * reading private screen state by reflection to check each outcome against what the server sent.
 * The race test bets on all four tickets, lets a second connection read the finishing order from
 * packet 91/3, then checks the payout, the order of finishes on screen and the results page.
 * acceptInvitation logs in, opens the barn and waits for an invitation naming one game, and the
 * other two tests start from it. The system properties race.seconds and games.invite are set to 1
 * only around the wait that needs them, then set back to 100000.
 */
import java.lang.reflect.Field;

import org.junit.Assert;
import org.junit.Test;

public class MiniGamesIT {
    /**
     * getDeclaredField looks only at the runtime class itself, so a field inherited from a
     * superclass throws NoSuchFieldException. Primitive values come back boxed, which is why
     * callers compare against 2 or call equals(5).
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void betsAreCheckedAndTheRaceRunsToTheServersOrder() throws Exception {
        GameHarness.login("nongdan1", "123456");
        // Key -4 is pressed until the mode list's selected index is 2; the first -5 then brings
        // the tab menu and the second the race screen.
        while (ModeSelectScreen.getSelectedIndex((ModeSelectScreen) ScreenManager.getCurrentScreen()) != 2) {
            GameHarness.key(-4);
        }
        GameHarness.key(-5);
        Assert.assertTrue(ScreenManager.getCurrentScreen() instanceof TabMenuScreen);
        GameHarness.key(-5);
        final OstrichRaceScreen race = (OstrichRaceScreen) ScreenManager.getCurrentScreen();
        // Waits until leftCommand is set, taken as the race info having arrived, before -6 opens
        // the menu and -2, -5 pick its second row.
        GameHarness.waitFor("the race info", () -> race.leftCommand != null);
        GameHarness.key(-6);
        GameHarness.key(-2);
        GameHarness.key(-5);
        Assert.assertEquals(2, field(race, "state"));
        GameHarness.key(-5);
        Assert.assertEquals(3, field(race, "state"));

        // session.expiry is the balance every assertion tracks. A bet one coin above it must bring
        // the not-enough-money dialog and leave the balance as it was; the 500 ms sleep gives the
        // answer time to arrive.
        long coins = EventHub.session.expiry;
        race.betInput.setText(String.valueOf(coins + 1));
        GameHarness.key(-5);
        Thread.sleep(500);
        Assert.assertTrue(GameHarness.dialogText(), GameHarness.dialogText().contains("không đủ tiền"));
        Assert.assertEquals(coins, EventHub.session.expiry);
        ScreenManager.getInstance().clearDialogs();

        // 100, 200, 300 and 400 on tickets 1 to 4: one of them wins
        for (int ticket = 1; ticket <= 4; ticket++) {
            // From the second ticket on, -4 then -5 come before the amount is typed; ticket k bets
            // k*100, so the four bets total 100+200+300+400 = 1000.
            if (ticket > 1) {
                GameHarness.key(-4);
                GameHarness.key(-5);
            }
            race.betInput.setText(ticket + "00");
            GameHarness.key(-5);
            GameHarness.waitFor("the bet taken", () -> GameHarness.dialogText().contains("thành công"));
            ScreenManager.getInstance().clearDialogs();
        }
        Assert.assertEquals(coins - 1000, EventHub.session.expiry);

        // The second account, on its own connection, receives the result packet 91 whose first
        // byte is 3; race.seconds is 1 only while it waits.
        GameHarness.Peer peer = new GameHarness.Peer("nongdan2", true);
        System.setProperty("race.seconds", "1");
        java.io.DataInputStream result = peer.next(91, 3);
        System.setProperty("race.seconds", "100000");
        // The body is an int count followed by one byte per place holding a 1-based ostrich
        // number; subtracting 1 turns it into a screen index, so order[0] is the winner.
        int[] order = new int[result.readInt()];
        for (int i = 0; i < order.length; i++) {
            order[i] = result.readByte() - 1;
        }
        peer.socket.close();
        // The winning ticket k = order[0] + 1 bet k*100 and is paid three times that: if ostrich
        // index 2 wins, the balance ends at coins - 1000 + 900.
        long won = coins - 1000 + 300 * (order[0] + 1);
        GameHarness.waitFor("the winnings", () -> EventHub.session.expiry == won);
        // The array is the screen's own, so polling it sees each finish as soon as the screen
        // marks it.
        boolean[] finished = (boolean[]) field(race, "finished");
        int[] finishedAt = new int[4];
        GameHarness.waitFor("the race start", () -> field(race, "state").equals(5));
        // Each pass stamps the tick at which a finished flag is first seen and stops once the
        // last-placed ostrich has a stamp; 3000 passes of 20 ms cap the wait at about a minute.
        for (int tick = 1; finishedAt[order[3]] == 0; tick++) {
            Assert.assertTrue("the race ends", tick < 3000);
            for (int i = 0; i < 4; i++) {
                if (finished[i] && finishedAt[i] == 0) {
                    finishedAt[i] = tick;
                }
            }
            Thread.sleep(20);
        }
        // Places are compared with <= because two ostriches seen finished in the same 20 ms pass
        // share a tick.
        for (int place = 1; place < 4; place++) {
            Assert.assertTrue("place " + place, finishedAt[order[place - 1]] <= finishedAt[order[place]]);
        }
        GameHarness.waitFor("the end message", () -> GameHarness.dialogText().contains("kết thúc cuộc đua"));
        ScreenManager.getInstance().clearDialogs();
        // After the end message, -5 and a wait for leftCommand, then -6, -2, -2, -5 pick the
        // menu's third row, which must open the results as state 4.
        GameHarness.key(-5);
        GameHarness.waitFor("the menu", () -> race.leftCommand != null);
        GameHarness.key(-6);
        GameHarness.key(-2);
        GameHarness.key(-2);
        GameHarness.key(-5);
        Assert.assertEquals(4, field(race, "state"));
        // Result lines are indexed by ostrich, so the winner's line must name its payout, for
        // example "được 900" when ostrich index 2 wins.
        String[] lines = OstrichRaceScreen.getResultTexts(race);
        Assert.assertEquals(4, lines.length);
        Assert.assertTrue(lines[order[0]], lines[order[0]].contains("được " + 300 * (order[0] + 1)));
    }

    /** Enters the barn and accepts the server's next invitation to the game its question names; returns the game screen. */
    private static BaseScreen acceptInvitation(String game) throws Exception {
        // Key -4 is pressed until mode index 1 is selected; -5 must then lead to the barn screen.
        GameHarness.login("nongdan3", "123456");
        while (ModeSelectScreen.getSelectedIndex((ModeSelectScreen) ScreenManager.getCurrentScreen()) != 1) {
            GameHarness.key(-4);
        }
        GameHarness.key(-5);
        GameHarness.waitFor("the barn", () -> ScreenManager.getCurrentScreen() == BarnScreen.getInstance());
        ScreenManager.getInstance().clearDialogs();
        // Invitations that ask "Bạn có muốn chơi" but name another game are dismissed inside the
        // check, so the wait lasts until one names the wanted game. Then -5 accepts it, and the
        // method returns once the current screen is no longer the barn.
        System.setProperty("games.invite", "1");
        GameHarness.waitFor("an invitation", () -> {
            if (GameHarness.dialogText().contains("Bạn có muốn chơi") && !GameHarness.dialogText().contains(game)) {
                ScreenManager.getInstance().clearDialogs();
            }
            return GameHarness.dialogText().contains(game);
        });
        System.setProperty("games.invite", "100000");
        GameHarness.key(-5);
        GameHarness.waitFor("a game", () -> ScreenManager.getCurrentScreen() != BarnScreen.getInstance());
        return ScreenManager.getCurrentScreen();
    }

    @Test
    public void theChickenEggGameKeepsItsRules() throws Exception {
        acceptInvitation("hứng trứng");
        // the basket stays under the middle hen: it catches eggs 1, 4, 7... (+2, +1, -5, never below 0)
        GameHarness.waitFor("time up", () -> GameHarness.dialogText().contains("hết giờ"), 30000);
        // eggTypes is static, so it is read with get(null); getEggCaught() marks each caught egg
        // with 1 at the same index.
        Field eggTypes = ChickenEggScreen.class.getDeclaredField("eggTypes");
        eggTypes.setAccessible(true);
        byte[] types = (byte[]) eggTypes.get(null);
        // The score is replayed in egg order and floored after each egg: caught types 0, 2, 1 give
        // 2, then max(0, -3) = 0, then 1.
        int expected = 0;
        for (int i = 0; i < types.length; i++) {
            if (ChickenEggScreen.getEggCaught()[i] == 1) {
                // A catch at any other index fails the test even if the score comes out right.
                Assert.assertEquals(1, i % 3);
                expected = Math.max(0, expected + (types[i] == 0 ? 2 : types[i] == 1 ? 1 : -5));
            }
        }
        Assert.assertEquals(expected, ChickenEggScreen.getScore());
        // Key -7 after time is up leads to the reward dialog, which must quote exactly the
        // replayed score.
        GameHarness.key(-7);
        String reward = "Bạn được " + expected + " điểm";
        GameHarness.waitFor("the reward", () -> GameHarness.dialogText().contains(reward));
    }

    @Test
    public void aMazeGameReportsOnceAndTheNextStartsClean() throws Exception {
        PacmanGame maze = (PacmanGame) acceptInvitation("mê cung");
        // totalDots is kept boxed from before the game so equals can compare it after the second
        // invitation; the reward wait allows 40 s.
        Object items = field(maze, "totalDots");
        GameHarness.waitFor("the reward", () -> GameHarness.dialogText().contains("Bạn được"), 40000);
        // past the time limit after the game has ended: no second report, no "Đã hết giờ" over the reward
        Field limit = PacmanGame.class.getDeclaredField("timeLimit");
        limit.setAccessible(true);
        // timeLimit is static, and setting it to 0 puts the ended game past its limit at once; 500
        // ms later the reward must still be the dialog text.
        limit.setInt(null, 0);
        Thread.sleep(500);
        Assert.assertTrue(GameHarness.dialogText(), GameHarness.dialogText().contains("Bạn được"));
        // The first game's PacmanGame object is read again: its dot count must equal the earlier
        // value and activeGhosts must be back at 1, as a byte.
        acceptInvitation("mê cung");
        Assert.assertEquals(items, field(maze, "totalDots"));
        Assert.assertEquals((byte) 1, field(maze, "activeGhosts"));
    }
}
