import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.Socket;

import javax.microedition.lcdui.Image;

import org.junit.Assert;
import org.microemu.app.Headless;

/**
 * Starts the stand-in game server on 127.0.0.1 and the game under MicroEmulator's headless host,
 * once per JVM, from the built JAD's properties; tests then drive the one running game.
 */
final class GameHarness {
    interface Check {
        boolean ok() throws Exception;
    }

    private static boolean started;
    static int port;

    static synchronized void start() throws Exception {
        if (!started) {
            // the built JAD, with a free port in place of the stand-in server's usual one
            java.net.ServerSocket probe = new java.net.ServerSocket(0);
            port = probe.getLocalPort();
            probe.close();
            server.GameServer.start(port);
            File copy = File.createTempFile("game", ".jad");
            copy.deleteOnExit();
            java.nio.file.Files.write(copy.toPath(), new String(java.nio.file.Files.readAllBytes(new File("target/game.jad").toPath()), "UTF-8")
                    .replace("Server-Port: 19123", "Server-Port: " + port).getBytes("UTF-8"));
            final String jad = copy.getAbsolutePath();
            Thread host = new Thread(new Runnable() {
                public void run() {
                    Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "--propertiesjad", jad, "GameMidlet"});
                }
            });
            host.setDaemon(true);
            host.start();
            waitFor("the login screen", new Check() {
                public boolean ok() {
                    return ScreenManager.getCurrentScreen() instanceof LoginScreen;
                }
            });
            started = true;
        }
    }

    /** Logs in from the login screen (after a fresh connection) and waits for the mode select. */
    static void login(String name, String password) throws Exception {
        start();
        Connection.getInstance().close();
        Thread.sleep(300);
        ScreenManager.getInstance().clearDialogs();
        ScreenManager.getInstance().setScreen(GameHud.getLoginScreen());
        LoginScreen login = GameHud.getLoginScreen();
        key(-5);
        login.nameField.setText(name);
        login.passField.setText(password);
        key(-5);
        waitFor("the mode select", new Check() {
            public boolean ok() {
                return ScreenManager.getCurrentScreen() instanceof ModeSelectScreen;
            }
        });
    }

    /** Waits up to ten seconds for the check. */
    static void waitFor(String what, Check check) throws Exception {
        waitFor(what, check, 10000);
    }

    static void waitFor(String what, Check check, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!check.ok()) {
            if (System.currentTimeMillis() > end) {
                Assert.fail("waited in vain for " + what + "; screen " + ScreenManager.getCurrentScreen());
            }
            Thread.sleep(50);
        }
    }

    /** The dialog on top (the one keys go to first), or null. */
    static BaseScreen topDialog() throws Exception {
        java.lang.reflect.Field stack = ScreenManager.class.getDeclaredField("dialogStack");
        stack.setAccessible(true);
        java.util.Vector dialogs = (java.util.Vector) stack.get(ScreenManager.getInstance());
        return dialogs.isEmpty() ? null : (BaseScreen) dialogs.lastElement();
    }

    /** The text of the top dialog, its lines joined by spaces, or "" when it has none. */
    static String dialogText() throws Exception {
        BaseScreen dialog = topDialog();
        if (!(dialog instanceof FormDialog)) {
            return "";
        }
        java.lang.reflect.Field lines = FormDialog.class.getDeclaredField("lines");
        lines.setAccessible(true);
        String[] text = (String[]) lines.get(dialog);
        StringBuffer joined = new StringBuffer();
        for (int i = 0; text != null && i < text.length; i++) {
            joined.append(i > 0 ? " " : "").append(text[i]);
        }
        return joined.toString().replaceAll("\\s+", " ");
    }

    /** A second player: a plain socket client speaking the frames [i8 code][u16 length][payload]. */
    static class Peer {
        final String name;
        final Socket socket = new Socket("127.0.0.1", GameHarness.port);
        final DataInputStream in = new DataInputStream(socket.getInputStream());
        final DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        int id;

        /** Registers the name (password 123456) where it is new, then logs in if asked. */
        Peer(String name, boolean login) throws IOException {
            this.name = name;
            socket.setSoTimeout(10000);
            send(35, name, "123456");
            next(35);
            if (login) {
                send(1, name, "123456", "1");
                next(3);
            }
        }

        /** Bytes as Byte, ints as Integer, texts as String. */
        void send(int code, Object... parts) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(bytes);
            for (Object p : parts) {
                if (p instanceof Byte) {
                    d.writeByte((Byte) p);
                } else if (p instanceof Integer) {
                    d.writeInt((Integer) p);
                } else {
                    d.writeUTF((String) p);
                }
            }
            out.writeByte(code);
            out.writeShort(bytes.size());
            bytes.writeTo(out);
            out.flush();
        }

        /** Skips frames up to one with this code and these first payload bytes; returns the rest of it. */
        DataInputStream next(int code, int... head) throws IOException {
            while (true) {
                int c = in.readByte();
                byte[] p = new byte[in.readUnsignedShort()];
                in.readFully(p);
                boolean ok = c == code;
                for (int i = 0; ok && i < head.length; i++) {
                    ok = p[i] == head[i];
                }
                if (ok) {
                    DataInputStream d = new DataInputStream(new ByteArrayInputStream(p));
                    d.skipBytes(head.length);
                    return d;
                }
            }
        }
    }

    /** A key press and release as the emulator delivers them (soft keys -6 left, -7 right, -5 fire). */
    static void key(int code) throws Exception {
        GameCanvas.getInstance().keyPressed(code);
        Thread.sleep(60);
        GameCanvas.getInstance().keyReleased(code);
        Thread.sleep(60);
    }

    /** Paints the whole game once into an off-screen image and returns it; a paint error fails the test. */
    static Image paint() {
        Image screen = Image.createImage(GameCanvas.screenWidth, GameCanvas.screenHeight);
        GameCanvas.getInstance().paint(screen.getGraphics());
        return screen;
    }

    /** How many pixels of the image have this colour (0xRRGGBB). */
    static int count(Image image, int rgb) {
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        int n = 0;
        for (int p : pixels) {
            n += (p & 0xFFFFFF) == rgb ? 1 : 0;
        }
        return n;
    }
}
