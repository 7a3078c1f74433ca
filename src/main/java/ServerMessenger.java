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

    public final void sendHeartbeat() {
        ByteDataBuffer loc_buf = new ByteDataBuffer(91);
        try {
            loc_buf.getDataOutput().writeByte(2);
        } catch (Exception e) {
        }
        instance.connection.send(loc_buf);
        loc_buf.closeStreams();
    }

    public static void sendPosition(int id, int val) {
        try {
            ByteDataBuffer loc_buf = new ByteDataBuffer(91);
            loc_buf.getDataOutput().writeByte(1);
            loc_buf.getDataOutput().writeInt(val);
            loc_buf.getDataOutput().writeInt(id);
            instance.connection.send(loc_buf);
            loc_buf.closeStreams();
        } catch (Exception e) {
        }
    }

    public static void sendFlagOn(byte flagIndex) {
        try {
            ByteDataBuffer loc_buf = new ByteDataBuffer(94);
            loc_buf.getDataOutput().writeByte(2);
            loc_buf.getDataOutput().writeByte(flagIndex);
            loc_buf.getDataOutput().writeByte(1);
            instance.connection.send(loc_buf);
            loc_buf.closeStreams();
        } catch (Exception e) {
        }
    }

    public static void sendFlagOff(byte flagIndex) {
        try {
            ByteDataBuffer loc_buf = new ByteDataBuffer(94);
            loc_buf.getDataOutput().writeByte(2);
            loc_buf.getDataOutput().writeByte(flagIndex);
            loc_buf.getDataOutput().writeByte(2);
            instance.connection.send(loc_buf);
            loc_buf.closeStreams();
        } catch (Exception e) {
        }
    }

    public static void sendBytes(int dataType, int objectId, byte[] data) {
        try {
            ByteDataBuffer loc_buf = new ByteDataBuffer(94);
            loc_buf.getDataOutput().writeByte(4);
            loc_buf.getDataOutput().writeByte(dataType);

            loc_buf.getDataOutput().writeByte(1);
            loc_buf.getDataOutput().writeInt(objectId);
            loc_buf.getDataOutput().writeInt(data.length);
            loc_buf.getDataOutput().write(data);
            instance.connection.send(loc_buf);
            loc_buf.closeStreams();
        } catch (Exception e) {
        }
    }

    public static void sendIndexChange(int dataType, int value) {
        try {
            ByteDataBuffer loc_buf = new ByteDataBuffer(94);
            loc_buf.getDataOutput().writeByte(4);
            loc_buf.getDataOutput().writeByte(dataType);

            loc_buf.getDataOutput().writeByte(2);
            loc_buf.getDataOutput().writeInt(value);
            instance.connection.send(loc_buf);
            loc_buf.closeStreams();
        } catch (Exception e) {
        }
    }
}
