/* Part of the stand-in game server: one connected game client, read and answered on its own thread. */
package server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;

final class Client implements Runnable {
    private final Socket socket;
    private final DataOutputStream out;
    /** The logged-in player, or null. */
    Player player;

    Client(Socket socket) throws IOException {
        this.socket = socket;
        this.out = new DataOutputStream(socket.getOutputStream());
    }

    public void run() {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                int code = in.readByte();
                byte[] payload = new byte[in.readUnsignedShort()];
                in.readFully(payload);
                GameServer.handle(this, code, payload);
            }
        } catch (EOFException e) {
            // the client went away
        } catch (IOException e) {
            // the connection dropped
        } finally {
            close();
        }
    }

    /** Sends one frame; a packet with no payload carries one zero byte (the client reads length 0 as the end). */
    synchronized void send(Packet packet) throws IOException {
        byte[] payload = packet.payload();
        if (payload.length == 0) {
            payload = new byte[1];
        }
        out.writeByte(packet.code);
        out.writeShort(payload.length);
        out.write(payload);
        out.flush();
    }

    void close() {
        if (player != null && GameServer.ONLINE.get(player.name) == this) {
            GameServer.ONLINE.remove(player.name);
        }
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
