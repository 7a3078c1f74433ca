/*
 * Stand-in for the game's server (the real one is not rebuilt). It listens on 127.0.0.1, keeps its
 * world in memory and computes each answer from the request and that world.
 * Frames both ways: [i8 code][u16 length][payload]; it never sends an empty payload.
 * Each area's packets are answered by a Handler registered in HANDLERS below, keyed "code" or
 * "code/sub" (sub = the first payload byte, tried first).
 */
package server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;

public final class GameServer implements Runnable {
    public static final int DEFAULT_PORT = 19123;

    /** The one world of this process: accounts by name, and the handlers by key. */
    static final Hashtable PLAYERS = new Hashtable();
    static final Hashtable ONLINE = new Hashtable();
    static final Hashtable HANDLERS = new Hashtable();

    static {
        AccountArea.register();
        BarnArea.register();
        ShopArea.register();
        FarmArea.register();
        FriendsArea.register();
        GamesArea.register();
    }

    private final ServerSocket socket;

    private GameServer(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
    }

    public static GameServer start(int port) throws IOException {
        GameServer server = new GameServer(port);
        Thread thread = new Thread(server, "game-server");
        thread.setDaemon(true);
        thread.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        System.out.println("Stand-in game server on 127.0.0.1:" + port);
        new GameServer(port).run();
    }

    public void run() {
        while (!socket.isClosed()) {
            try {
                Socket s = socket.accept();
                Thread thread = new Thread(new Client(s), "game-client");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    public void stop() throws IOException {
        socket.close();
    }

    static void handle(Client client, int code, byte[] payload) throws IOException {
        Handler handler = null;
        if (payload.length > 0) {
            handler = (Handler) HANDLERS.get(code + "/" + payload[0]);
        }
        if (handler == null) {
            handler = (Handler) HANDLERS.get(String.valueOf(code));
        }
        if (handler == null) {
            System.out.println("stand-in server: no handler for " + code);
            return;
        }
        handler.handle(client, code, new Packet.Reader(payload));
    }

    /** Registers a handler for "code" or "code/sub". */
    static void on(String key, Handler handler) {
        HANDLERS.put(key, handler);
    }

    static Player player(String name) {
        return (Player) PLAYERS.get(name);
    }

    /** The connection of a logged-in player, or null. */
    static Client online(String name) {
        return (Client) ONLINE.get(name);
    }
}
