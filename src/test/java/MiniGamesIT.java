import java.lang.reflect.Field;

import org.junit.Assert;
import org.junit.Test;

public class MiniGamesIT {
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void betsAreCheckedAndTheRaceRunsToTheServersOrder() throws Exception {
        GameHarness.login("nongdan1", "123456");
        while (AvatarSelectScreen.getSelectedIndex((AvatarSelectScreen) ScreenManager.getCurrentScreen()) != 2) {
            GameHarness.key(-4);
        }
        GameHarness.key(-5);
        Assert.assertTrue(ScreenManager.getCurrentScreen() instanceof TabMenuScreen);
        GameHarness.key(-5);
        final OstrichRaceScreen race = (OstrichRaceScreen) ScreenManager.getCurrentScreen();
        GameHarness.waitFor("the race info", () -> race.leftCommand != null);
        GameHarness.key(-6);
        GameHarness.key(-2);
        GameHarness.key(-5);
        Assert.assertEquals(2, field(race, "state"));
        GameHarness.key(-5);
        Assert.assertEquals(3, field(race, "state"));

        long coins = EventHub.session.expiry;
        race.betInput.setText(String.valueOf(coins + 1));
        GameHarness.key(-5);
        Thread.sleep(500);
        Assert.assertTrue(GameHarness.dialogText(), GameHarness.dialogText().contains("không đủ tiền"));
        Assert.assertEquals(coins, EventHub.session.expiry);
        ScreenManager.getInstance().clearDialogs();

        race.betInput.setText("100");
        GameHarness.key(-5);
        GameHarness.waitFor("the bet taken", () -> GameHarness.dialogText().contains("thành công"));
        Assert.assertEquals(coins - 100, EventHub.session.expiry);
        ScreenManager.getInstance().clearDialogs();

        GameHarness.Peer peer = new GameHarness.Peer("nongdan2", true);
        System.setProperty("race.seconds", "1");
        java.io.DataInputStream result = peer.next(91, 3);
        System.setProperty("race.seconds", "100000");
        int[] order = new int[result.readInt()];
        for (int i = 0; i < order.length; i++) {
            order[i] = result.readByte() - 1;
        }
        peer.socket.close();
        boolean[] finished = (boolean[]) field(race, "finished");
        int[] finishedAt = new int[4];
        GameHarness.waitFor("the race start", () -> field(race, "state").equals(5));
        for (int tick = 1; finishedAt[order[3]] == 0; tick++) {
            Assert.assertTrue("the race ends", tick < 3000);
            for (int i = 0; i < 4; i++) {
                if (finished[i] && finishedAt[i] == 0) {
                    finishedAt[i] = tick;
                }
            }
            Thread.sleep(20);
        }
        for (int place = 1; place < 4; place++) {
            Assert.assertTrue("place " + place, finishedAt[order[place - 1]] <= finishedAt[order[place]]);
        }
        GameHarness.waitFor("the end message", () -> GameHarness.dialogText().contains("kết thúc cuộc đua"));
    }

    /** Enters the barn and accepts the server's next invitation; returns the game screen it opens. */
    private static BaseScreen acceptInvitation() throws Exception {
        GameHarness.login("nongdan3", "123456");
        while (AvatarSelectScreen.getSelectedIndex((AvatarSelectScreen) ScreenManager.getCurrentScreen()) != 1) {
            GameHarness.key(-4);
        }
        GameHarness.key(-5);
        GameHarness.waitFor("the barn", () -> ScreenManager.getCurrentScreen() == BarnScreen.getInstance());
        ScreenManager.getInstance().clearDialogs();
        System.setProperty("games.invite", "1");
        GameHarness.waitFor("an invitation", () -> GameHarness.dialogText().contains("Bạn có muốn chơi"));
        System.setProperty("games.invite", "100000");
        GameHarness.key(-5);
        GameHarness.waitFor("a game", () -> ScreenManager.getCurrentScreen() != BarnScreen.getInstance());
        return ScreenManager.getCurrentScreen();
    }

    @Test
    public void invitedGamesKeepTheirRulesAndReportOnce() throws Exception {
        for (int game = 0; game < 2; game++) {
            BaseScreen screen = acceptInvitation();
            if (screen instanceof ChickenEggScreen) {
                // the basket stays under the middle hen: it catches eggs 1, 4, 7... (+2, +1, -5, never below 0)
                GameHarness.waitFor("time up", () -> GameHarness.dialogText().contains("hết giờ"), 30000);
                Field eggTypes = ChickenEggScreen.class.getDeclaredField("eggTypes");
                eggTypes.setAccessible(true);
                byte[] types = (byte[]) eggTypes.get(null);
                int expected = 0;
                for (int i = 0; i < types.length; i++) {
                    if (ChickenEggScreen.getEggCaught()[i] == 1) {
                        Assert.assertEquals(1, i % 3);
                        expected = Math.max(0, expected + (types[i] == 0 ? 2 : types[i] == 1 ? 1 : -5));
                    }
                }
                Assert.assertEquals(expected, ChickenEggScreen.getScore());
                GameHarness.key(-7);
                String reward = "Bạn được " + expected + " điểm";
                GameHarness.waitFor("the reward", () -> GameHarness.dialogText().contains(reward));
            } else {
                Assert.assertTrue(screen instanceof PacmanGame);
                GameHarness.waitFor("the end", () -> GameHarness.topDialog() != null, 40000);
                BaseScreen end = GameHarness.topDialog();
                Thread.sleep(500);
                Assert.assertTrue("one end dialog, then the reward", GameHarness.topDialog() == end || GameHarness.dialogText().contains("Bạn được"));
            }
        }
    }
}
