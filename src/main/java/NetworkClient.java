import java.io.IOException;

public final class NetworkClient {

    private ResultListener connection;
    private static NetworkClient instance;
    public static int port = 19124;
    public static Callback connectListener;
    public static String host = "203.0.113.10";
    private static byte lastStatus = 0;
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
        Connection.getInstance().setHandler(PacketDispatcher2.getInstance());
        Connection.getInstance().connect(NetworkClient.host, NetworkClient.port);
    }

    public static void connectAsync(String host, String port, Callback onSuccess, Callback onError) {
        new Thread(new SmsSender(port, host, onSuccess, onError)).start();
    }

    private NetworkClient() {
        this.connection = Connection.getInstance();
    }

    public final void sendLogin(String username, String clientInfo) {
        ByteDataBuffer buffer = new ByteDataBuffer(-36);
        try {
            buffer.getDataOutput().writeByte(0);
            buffer.getDataOutput().writeByte(NetworkClient.clientVersion);
            buffer.getDataOutput().writeUTF(username);
            // client info followed by the device's platform properties
            buffer.getDataOutput().writeUTF(String.valueOf(clientInfo) + ";" + System.getProperty("microedition.platform") + ";" + System.getProperty("microedition.configuration") + ";" + System.getProperty("microedition.profiles") + ";" + System.getProperty("microedition.hostname") + ";" + System.getProperty("microedition.encoding"));
        } catch (IOException e) {
        }
        this.connection.onResult(buffer);
    }

    public final void sendRegister(String username, String password, String info) {
        ByteDataBuffer bdb = new ByteDataBuffer(1);
        try {
            bdb.getDataOutput().writeUTF(username);
            bdb.getDataOutput().writeUTF(password);
            bdb.getDataOutput().writeUTF(info);
            connection.onResult(bdb);
            bdb.closeStreams();
        } catch (IOException ioe) {
        }
    }

    public final void sendAction(int action) {
        ByteDataBuffer bdb = new ByteDataBuffer(61);
        try {
            bdb.getDataOutput().writeByte(action);
        } catch (Exception e) {
        }

        this.connection.onResult(bdb);
        bdb.closeStreams();
    }

    public final void sendIntString(int number, String text) {
        ByteDataBuffer bdb = new ByteDataBuffer(5);
        try {
            bdb.getDataOutput().writeInt(number);
            bdb.getDataOutput().writeUTF(text);
        } catch (IOException ioe) {
        }

        connection.onResult(bdb);
        bdb.closeStreams();
    }

    public final void sendItem(PurchaseRecord helper, String text, String extra) {
        ByteDataBuffer buffer = new ByteDataBuffer(71);
        try {
            buffer.getDataOutput().writeByte(helper.index);
            buffer.getDataOutput().writeUTF(text);
            if (extra != null) {
                buffer.getDataOutput().writeUTF(extra);
            }
        } catch (Exception e) {
        }
        this.connection.onResult(buffer);
    }

    public final void sendShortValue(short value) {
        ByteDataBuffer bdb = new ByteDataBuffer(43);
        try {
            bdb.getDataOutput().writeShort(value);
        } catch (IOException ioe) {
        }
        this.connection.onResult(bdb);
    }

    public final void sendNull() {
        ByteDataBuffer bdb = new ByteDataBuffer(39);
        connection.onResult(bdb);
        bdb.closeStreams();
    }

    public final void sendChat(String subject, String message) {
        ByteDataBuffer bdb = new ByteDataBuffer(35);
        try {
            bdb.getDataOutput().writeUTF(subject);
            bdb.getDataOutput().writeUTF(message);
        } catch (IOException ioe) {
        }

        this.connection.onResult(bdb);
        bdb.closeStreams();
    }

    public final void sendShort(int value) {
        ByteDataBuffer bdb = new ByteDataBuffer(38);
        try {
            bdb.getDataOutput().writeShort(value);
        } catch (IOException ioe) {
        }
        this.connection.onResult(bdb);
        bdb.closeStreams();
    }

    public final void sendPing() {
        ByteDataBuffer buffer = new ByteDataBuffer(44);
        this.connection.onResult(buffer);
    }

    public final void sendAddFriend(String first, String second) {
        ByteDataBuffer buffer = new ByteDataBuffer(57);
        try {
            buffer.getDataOutput().writeUTF(first);
            buffer.getDataOutput().writeUTF(second);
        } catch (Exception e) {
        }
        this.connection.onResult(buffer);
    }

    public final void sendByte(int value) {
        ByteDataBuffer bdb = new ByteDataBuffer(72);
        try {
            bdb.getDataOutput().writeByte(value);
        } catch (Exception ex) {
        }
        this.connection.onResult(bdb);
    }

    public final void sendCommand(int command) {
        ByteDataBuffer bufferdata = new ByteDataBuffer(73);

        try {
            bufferdata.getDataOutput().writeByte(command);

        } catch (Exception e) {
        }
        connection.onResult(bufferdata);
    }
}
