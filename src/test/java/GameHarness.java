import java.io.File;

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
            started = true;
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
        }
    }

    /** Logs in from the login screen (after a fresh connection) and waits for the mode select. */
    static void login(String name, String password) throws Exception {
        start();
        Connection.getInstance().close();
        Thread.sleep(300);
        ScreenManager.getInstance().clearDialogs();
        ScreenManager.getInstance().setScreen(GameHud.getScene());
        LoginScreen login = GameHud.getScene();
        key(-5);
        login.nameField.setText(name);
        login.passField.setText(password);
        key(-5);
        waitFor("the mode select", new Check() {
            public boolean ok() {
                return ScreenManager.getCurrentScreen() instanceof AvatarSelectScreen;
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

    /** A second player: a plain socket client speaking the game's frames to the stand-in server. */
    static final class Peer {
        private final java.net.Socket socket;
        private final java.io.DataInputStream in;
        private final java.io.DataOutputStream out;

        Peer(String name, String password) throws Exception {
            socket = new java.net.Socket("127.0.0.1", port);
            socket.setSoTimeout(60000);
            in = new java.io.DataInputStream(socket.getInputStream());
            out = new java.io.DataOutputStream(socket.getOutputStream());
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            java.io.DataOutputStream login = new java.io.DataOutputStream(bytes);
            login.writeUTF(name);
            login.writeUTF(password);
            login.writeUTF("1.0.0");
            send(1, bytes.toByteArray());
            Assert.assertNotNull("peer login", receive(3));
        }

        void send(int code, byte[] payload) throws Exception {
            out.writeByte(code);
            out.writeShort(payload.length);
            out.write(payload);
            out.flush();
        }

        /** The payload of the next frame with this code; frames with other codes are skipped. */
        java.io.DataInputStream receive(int code) throws Exception {
            while (true) {
                int c = in.readByte();
                byte[] payload = new byte[in.readUnsignedShort()];
                in.readFully(payload);
                if (c == code) {
                    return new java.io.DataInputStream(new java.io.ByteArrayInputStream(payload));
                }
            }
        }

        void close() throws Exception {
            socket.close();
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
