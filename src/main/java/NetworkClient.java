/*
 * Singleton that encodes client requests into ByteDataBuffer packets and sends them over the
 * shared Connection. Each sender creates a buffer with a command code and writes its fields in a
 * fixed order through the data output. IOExceptions during those writes are caught and ignored.
 * Static helpers install the lobby dispatcher before connecting to the configured host and port,
 * and run SMS sends on their own thread.
 */
import java.io.IOException;

public final class NetworkClient {

    private PacketSink connection;
    private static NetworkClient instance;
    /**
     * Read by connect at call time, so assigning it beforehand changes the next connection.
     */
    public static int port = 19124;
    public static Callback connectListener;
    public static String host = "203.0.113.10";
    private static byte lastStatus = 0;
    /**
     * Sent as the second byte of the device login packet.
     */
    public static byte clientVersion = 0;

    static {
        connectListener = null;
    }

    public static NetworkClient getInstance() {
        if (instance == null) {
            instance = new NetworkClient();
        }
        return instance;
    }

    public static boolean isConnected() {
        return Connection.getInstance().isConnected();
    }

    public static void connect() {
        // The lobby dispatcher becomes the packet handler before the connection to the current
        // host and port is opened.
        Connection.getInstance().setHandler(LobbyPacketDispatcher.getInstance());
        Connection.getInstance().connect(NetworkClient.host, NetworkClient.port);
    }

    public static void sendSmsAsync(String text, String address, Callback onSuccess, Callback onError) {
        // Returns at once. SmsSender takes address before text, the reverse of this method's
        // order, and receives both callbacks.
        new Thread(new SmsSender(address, text, onSuccess, onError)).start();
    }

    private NetworkClient() {
        this.connection = Connection.getInstance();
    }

    public final void sendDeviceLogin(String username, String clientInfo) {
        // Command -36: a zero byte, the client version, the username, then one string joining
        // clientInfo and five microedition properties with semicolons. A null clientInfo or a
        // missing property shows up as the text null.
        ByteDataBuffer buffer = new ByteDataBuffer(-36);
        try {
            buffer.getDataOutput().writeByte(0);
            buffer.getDataOutput().writeByte(NetworkClient.clientVersion);
            buffer.getDataOutput().writeUTF(username);
            // client info followed by the device's platform properties
            buffer.getDataOutput().writeUTF(String.valueOf(clientInfo) + ";" + System.getProperty("microedition.platform") + ";" + System.getProperty("microedition.configuration") + ";" + System.getProperty("microedition.profiles") + ";" + System.getProperty("microedition.hostname") + ";" + System.getProperty("microedition.encoding"));
        } catch (IOException e) {
        }
        this.connection.send(buffer);
    }

    public final void sendLogin(String username, String password, String version) {
        // Command 1 carries username, password and version. The send sits inside the try, so a
        // write failure sends nothing.
        ByteDataBuffer bdb = new ByteDataBuffer(1);
        try {
            bdb.getDataOutput().writeUTF(username);
            bdb.getDataOutput().writeUTF(password);
            bdb.getDataOutput().writeUTF(version);
            connection.send(bdb);
            bdb.closeStreams();
        } catch (IOException ioe) {
        }
    }

    public final void sendWorldChoice(int world) {
        // Command 61 with the world as one byte; writeByte keeps only the low 8 bits.
        ByteDataBuffer bdb = new ByteDataBuffer(61);
        try {
            bdb.getDataOutput().writeByte(world);
        } catch (Exception e) {
        }

        this.connection.send(bdb);
        bdb.closeStreams();
    }

    public final void sendChat(int playerId, String text) {
        // Command 5: the int player id, then the text. Text over 65535 encoded bytes makes
        // writeUTF throw, and the packet still goes out with only the id.
        ByteDataBuffer bdb = new ByteDataBuffer(5);
        try {
            bdb.getDataOutput().writeInt(playerId);
            bdb.getDataOutput().writeUTF(text);
        } catch (IOException ioe) {
        }

        connection.send(bdb);
        bdb.closeStreams();
    }

    public final void sendCardTopUp(PurchaseRecord helper, String text, String extra) {
        // Command 71: the record's index as a byte, then text, then extra only when it is
        // non-null, so the packet holds one or two strings.
        ByteDataBuffer buffer = new ByteDataBuffer(71);
        try {
            buffer.getDataOutput().writeByte(helper.index);
            buffer.getDataOutput().writeUTF(text);
            if (extra != null) {
                buffer.getDataOutput().writeUTF(extra);
            }
        } catch (Exception e) {
        }
        this.connection.send(buffer);
    }

    public final void buyAvatar(short avatarId) {
        // Command 43 with the avatar id as two bytes.
        ByteDataBuffer bdb = new ByteDataBuffer(43);
        try {
            bdb.getDataOutput().writeShort(avatarId);
        } catch (IOException ioe) {
        }
        this.connection.send(bdb);
    }

    public final void requestAvatarShop() {
        // Command 39 carries no payload.
        ByteDataBuffer bdb = new ByteDataBuffer(39);
        connection.send(bdb);
        bdb.closeStreams();
    }

    public final void sendRegister(String name, String password) {
        // Command 35 with name then password.
        ByteDataBuffer bdb = new ByteDataBuffer(35);
        try {
            bdb.getDataOutput().writeUTF(name);
            bdb.getDataOutput().writeUTF(password);
        } catch (IOException ioe) {
        }

        this.connection.send(bdb);
        bdb.closeStreams();
    }

    public final void sendShort(int value) {
        // Command 38. The int is written as a short, so 70000 is sent as 4464.
        ByteDataBuffer bdb = new ByteDataBuffer(38);
        try {
            bdb.getDataOutput().writeShort(value);
        } catch (IOException ioe) {
        }
        this.connection.send(bdb);
        bdb.closeStreams();
    }

    public final void requestTopUpList() {
        // Command 44 carries no payload.
        ByteDataBuffer buffer = new ByteDataBuffer(44);
        this.connection.send(buffer);
    }

    public final void sendSmsTopUpReport(String text, String number) {
        // Command 57 with text then number.
        ByteDataBuffer buffer = new ByteDataBuffer(57);
        try {
            buffer.getDataOutput().writeUTF(text);
            buffer.getDataOutput().writeUTF(number);
        } catch (Exception e) {
        }
        this.connection.send(buffer);
    }

    public final void requestGiftGameText(int value) {
        // Command 72 with one byte.
        ByteDataBuffer bdb = new ByteDataBuffer(72);
        try {
            bdb.getDataOutput().writeByte(value);
        } catch (Exception ex) {
        }
        this.connection.send(bdb);
    }

    public final void requestPasswordSms(int command) {
        // Command 73 with one byte.
        ByteDataBuffer bufferdata = new ByteDataBuffer(73);

        try {
            bufferdata.getDataOutput().writeByte(command);

        } catch (Exception e) {
        }
        connection.send(bufferdata);
    }
}
