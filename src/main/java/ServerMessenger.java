/**
 * Singleton that builds command 91 and 94 packets for races and mini-games and sends them over the
 * shared Connection. The first byte after the command selects the sub-request. Game packets then
 * carry the game id and a kind byte, 1 or 2, before any score or data. The static senders reach
 * the connection through the instance field, so getInstance must have run before they are called.
 */
public final class ServerMessenger {

    private static ServerMessenger instance;
    private PacketSink connection = null;

    public static ServerMessenger getInstance() {
        if (instance == null) {
            instance = new ServerMessenger();
        }
        return instance;
    }

    private ServerMessenger() {
        this.connection = Connection.getInstance();
    }

    public final void requestRaceInfo() {
        // Command 91, sub-request 2, with no further fields.
        ByteDataBuffer buffer = new ByteDataBuffer(91);
        try {
            buffer.getDataOutput().writeByte(2);
        } catch (Exception e) {
        }
        instance.connection.send(buffer);
        buffer.closeStreams();
    }

    public static void placeBet(int ticketId, int amount) {
        try {
            // Sub-request 1 writes amount before ticketId, the reverse of the parameter order.
            ByteDataBuffer buffer = new ByteDataBuffer(91);
            buffer.getDataOutput().writeByte(1);
            buffer.getDataOutput().writeInt(amount);
            buffer.getDataOutput().writeInt(ticketId);
            instance.connection.send(buffer);
            buffer.closeStreams();
        } catch (Exception e) {
        }
    }

    public static void acceptEggGame(byte gameId) {
        try {
            // Accept packet for kind 1: sub-request 2, the game id, then the kind.
            ByteDataBuffer buffer = new ByteDataBuffer(94);
            buffer.getDataOutput().writeByte(2);
            buffer.getDataOutput().writeByte(gameId);
            buffer.getDataOutput().writeByte(1);
            instance.connection.send(buffer);
            buffer.closeStreams();
        } catch (Exception e) {
        }
    }

    public static void acceptMazeGame(byte gameId) {
        try {
            // Same accept layout as the egg game, but with kind 2.
            ByteDataBuffer buffer = new ByteDataBuffer(94);
            buffer.getDataOutput().writeByte(2);
            buffer.getDataOutput().writeByte(gameId);
            buffer.getDataOutput().writeByte(2);
            instance.connection.send(buffer);
            buffer.closeStreams();
        } catch (Exception e) {
        }
    }

    public static void sendEggGameResult(int gameId, int score, byte[] data) {
        try {
            // Sub-request 4 reports a result.
            ByteDataBuffer buffer = new ByteDataBuffer(94);
            buffer.getDataOutput().writeByte(4);
            // gameId is written as one byte, so only its low 8 bits are sent.
            buffer.getDataOutput().writeByte(gameId);

            buffer.getDataOutput().writeByte(1);
            buffer.getDataOutput().writeInt(score);
            // The length prefix lets the receiver read the byte block. A null data array throws,
            // the exception is caught, and nothing is sent.
            buffer.getDataOutput().writeInt(data.length);
            buffer.getDataOutput().write(data);
            instance.connection.send(buffer);
            buffer.closeStreams();
        } catch (Exception e) {
        }
    }

    public static void sendMazeGameResult(int gameId, int score) {
        try {
            ByteDataBuffer buffer = new ByteDataBuffer(94);
            buffer.getDataOutput().writeByte(4);
            buffer.getDataOutput().writeByte(gameId);

            // Kind 2 results carry only the score.
            buffer.getDataOutput().writeByte(2);
            buffer.getDataOutput().writeInt(score);
            instance.connection.send(buffer);
            buffer.closeStreams();
        } catch (Exception e) {
        }
    }
}
