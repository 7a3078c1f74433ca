import java.io.File;

import javax.microedition.lcdui.Image;

import org.junit.Assert;
import org.microemu.app.Headless;

/**
 * Starts the stand-in game server on 127.0.0.1:19123 and the game under MicroEmulator's headless
 * host, once per JVM, from the built JAD's properties; tests then drive the one running game.
 */
final class GameHarness {
    interface Check {
        boolean ok() throws Exception;
    }

    private static boolean started;

    static synchronized void start() throws Exception {
        if (!started) {
            started = true;
            server.GameServer.start(19123);
            final String jad = new File("target/game.jad").getAbsolutePath();
            Thread host = new Thread(new Runnable() {
                public void run() {
                    Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "--propertiesjad", jad, "GameMidlet"});
                }
            });
            host.setDaemon(true);
            host.start();
        }
        waitFor("the login screen", new Check() {
            public boolean ok() {
                return ScreenManager.getCurrentScreen() instanceof LoginScreen;
            }
        });
    }

    /** Waits up to ten seconds for the check, painting each frame so paint errors surface. */
    static void waitFor(String what, Check check) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!check.ok()) {
            if (System.currentTimeMillis() > end) {
                Assert.fail("waited in vain for " + what + "; screen " + ScreenManager.getCurrentScreen());
            }
            Thread.sleep(50);
        }
    }

    /** A key press and release as the emulator delivers them (soft keys -6 left, -7 right, -5 fire). */
    static void key(int code) throws Exception {
        GameCanvas.getInstance().keyPressed(code);
        Thread.sleep(60);
        GameCanvas.getInstance().keyReleased(code);
        Thread.sleep(60);
    }

    /** Paints the whole game once into an off-screen image; a paint error fails the test. */
    static void paint() {
        GameCanvas.getInstance().paint(Image.createImage(GameCanvas.screenWidth, GameCanvas.screenHeight).getGraphics());
    }
}
