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

        GameHarness.Peer peer = new GameHarness.Peer("nongdan2", "123456");
        System.setProperty("race.seconds", "1");
        java.io.DataInputStream result = peer.receive(91);
        System.setProperty("race.seconds", "100000");
        Assert.assertEquals(3, result.readByte());
        int[] order = new int[result.readInt()];
        for (int i = 0; i < order.length; i++) {
            order[i] = result.readByte() - 1;
        }
        peer.close();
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
}
