/**
 * Builds and sends client request packets over one shared connection. Each method fills a new
 * ByteDataBuffer under an opcode, usually with a group byte and a command byte, followed by
 * big-endian int arguments or length-prefixed UTF strings. It then hands the buffer to the
 * PacketSink and closes its streams. Callers reach it through the lazily created singleton.
 */
public final class NetworkSender {
    private static NetworkSender instance;
    private PacketSink connection;
 
    private NetworkSender() {
        this.connection = Connection.getInstance();
    }
 
    public static NetworkSender getInstance() {
        if (instance == null)
            instance = new NetworkSender();
        return instance;
    }
 
    /**
     * Sends a packet whose whole payload is one byte, as used by requestOwnFarm (99, 0) and
     * requestGuide (98, 2).
     */
    private void sendSimple(int opcode, byte param) {
        ByteDataBuffer buf = new ByteDataBuffer(opcode);
        try {
            buf.getDataOutput().writeByte(param);
        } catch (Exception e) {
        }
        // If a write threw, the buffer is still sent with the bytes written before it; streams are
        // closed only after send returns.
        this.connection.send(buf);
        buf.closeStreams();
    }
 
    /**
     * The action byte is written before the slot int, although slot is the first parameter; the
     * packet reads 99, 2, action, slot.
     */
    public final void sendPlotAction(int slot, int action) {
        ByteDataBuffer buf = new ByteDataBuffer(99);
        try {
            buf.getDataOutput().writeByte(2);
            buf.getDataOutput().writeByte(action);
            buf.getDataOutput().writeInt(slot);
        } catch (Exception e) {
        }
        this.connection.send(buf);
        buf.closeStreams();
    }
 
    /**
     * Writes seedId and then slot as 4-byte ints after command 85 in group 2.
     */
    public final void plant(int seedId, int slot) {
        ByteDataBuffer buf = new ByteDataBuffer(99);
        try {
            buf.getDataOutput().writeByte(2);
            buf.getDataOutput().writeByte(85);
            buf.getDataOutput().writeInt(seedId);
            buf.getDataOutput().writeInt(slot);
        } catch (Exception e) {
        }
        this.connection.send(buf);
        buf.closeStreams();
    }
 
    /**
     * Same layout as plant, but with command 84: itemId, then quantity.
     */
    public final void sendSellRequest(int itemId, int quantity) {
        ByteDataBuffer buf = new ByteDataBuffer(99);
        try {
            buf.getDataOutput().writeByte(2);
            buf.getDataOutput().writeByte(84);
            buf.getDataOutput().writeInt(itemId);
            buf.getDataOutput().writeInt(quantity);
        } catch (Exception e) {
        }
        this.connection.send(buf);
        buf.closeStreams();
    }
 
    /**
     * Tab 3 is passed to NetworkClient and sends nothing here. Tabs 0, 1 and 2 map to sub-codes
     * 121, 122 and 123, and any other value falls back to 121, so tab 2 yields the bytes 3, 123,
     * 0, 100.
     */
    public final void requestShopTab(int tab) {
        if (tab == 3) {
            NetworkClient.getInstance().requestAvatarShop();
            return;
        }
        int subCode;
        switch (tab) {
            case 0:
                subCode = 121;
                break;
            case 1:
                subCode = 122;
                break;
            case 2:
                subCode = 123;
                break;
            default:
                subCode = 121;
                break;
        }
        ByteDataBuffer buf = new ByteDataBuffer(99);
        try {
            buf.getDataOutput().writeByte(3);
            buf.getDataOutput().writeByte(subCode);
            buf.getDataOutput().writeByte(0);
            buf.getDataOutput().writeByte(100);
        } catch (Exception e) {
        }
        this.connection.send(buf);
        buf.closeStreams();
    }
 
    /**
     * Group 3 like the shop tabs, command 94, then the itemId and quantity ints; CheckFundsCommand
     * calls this once its checks pass.
     */
    public final void buyIntoBag(int itemId, int quantity) {
        ByteDataBuffer buf = new ByteDataBuffer(99);
        try {
            buf.getDataOutput().writeByte(3);
            buf.getDataOutput().writeByte(94);
            buf.getDataOutput().writeInt(itemId);
            buf.getDataOutput().writeInt(quantity);
        } catch (Exception e) {
        }
        this.connection.send(buf);
        buf.closeStreams();
    }
 
    /**
     * Group 1, command 96, then the friend's playerId as an int.
     */
    public final void requestFriendFarm(int playerId) {
        ByteDataBuffer buf = new ByteDataBuffer(99);
        try {
            buf.getDataOutput().writeByte(1);
            buf.getDataOutput().writeByte(96);
            buf.getDataOutput().writeInt(playerId);
        } catch (Exception e) {
        }
        this.connection.send(buf);
        buf.closeStreams();
    }
 
    public final void requestOwnFarm() {
        this.sendSimple(99, (byte) 0);
    }
 
    /**
     * Under opcode 96, group 10 has sub-command 1 here and 2 in sendRemove; type goes out as one
     * byte, so only its low 8 bits are sent.
     */
    public final void sendUse(int itemId, int type) {
        ByteDataBuffer buf = new ByteDataBuffer(96);
        try {
            buf.getDataOutput().writeByte(10);
            buf.getDataOutput().writeByte(1);
            buf.getDataOutput().writeInt(itemId);
            buf.getDataOutput().writeByte(type);
        } catch (Exception e) {
        }
        this.connection.send(buf);
        buf.closeStreams();
    }
 
    public final void sendRemove(int itemId) {
        ByteDataBuffer buf = new ByteDataBuffer(96);
        try {
            buf.getDataOutput().writeByte(10);
            buf.getDataOutput().writeByte(2);
            buf.getDataOutput().writeInt(itemId);
        } catch (Exception e) {
        }
        this.connection.send(buf);
        buf.closeStreams();
    }
 
    public final void sendStatusRequest() {
        ByteDataBuffer buf = new ByteDataBuffer(99);
        try {
            buf.getDataOutput().writeByte(2);
            buf.getDataOutput().writeByte(86);
        } catch (Exception e) {
        }
        this.connection.send(buf);
        buf.closeStreams();
    }
 
    /**
     * writeUTF puts the 2-byte encoded length in front of the text.
     */
    public final void sendFeedback(String text) {
        ByteDataBuffer buf = new ByteDataBuffer(101);
        try {
            buf.getDataOutput().writeUTF(text);
        } catch (Exception e) {
        }
        this.connection.send(buf);
        buf.closeStreams();
    }
 
    public final void requestGuide() {
        this.sendSimple(98, (byte) 2);
    }
 
    /**
     * The old password is written before the new one, each with its own length prefix.
     */
    public final void sendPassword(String oldPassword, String newPassword) {
        ByteDataBuffer buf = new ByteDataBuffer(100);
        try {
            buf.getDataOutput().writeUTF(oldPassword);
            buf.getDataOutput().writeUTF(newPassword);
        } catch (Exception e) {
        }
        this.connection.send(buf);
        buf.closeStreams();
    }
}
