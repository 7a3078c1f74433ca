/**
 * Sends the dressing-room (93), friends/bag/warehouse (98) and avatar (102)
 * requests; each answer comes back under its request's code.
 */
public final class GameRequestSender {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static GameRequestSender instance;
    /**
     * Sink that every request goes through, taken from Connection when the sender is created.
     */
    private PacketSink connection = Connection.getInstance();

    public static GameRequestSender getInstance() {
        if (instance == null)
            instance = new GameRequestSender();
        return instance;
    }

    /**
     * Builds one packet under the given code: the head bytes, then each value with writeInt, then
     * the text with writeUTF if it is given. A write failure is caught, and the buffer is still
     * sent with whatever was written before it. Streams are closed only after connection.send
     * returns.
     */
    private void send(int code, byte[] head, int[] values, String text) {
        ByteDataBuffer buf = new ByteDataBuffer(code);
        try {
            buf.getDataOutput().write(head);
            for (int i = 0; values != null && i < values.length; i++)
                buf.getDataOutput().writeInt(values[i]);
            if (text != null)
                buf.getDataOutput().writeUTF(text);
        } catch (Exception e) {
        }
        this.connection.send(buf);
        buf.closeStreams();
    }

    private void sendList(int code, byte[] head, int[] ids) {
        // Count-prefixed id list; e.g. ids {7, 9} become values {2, 7, 9}, and an empty array
        // sends just 0 after the head.
        int[] values = new int[ids.length + 1];
        values[0] = ids.length;
        System.arraycopy(ids, 0, values, 1, ids.length);
        send(code, head, values, null);
    }

    // friends: 98/3/92, top players 98/1, suggestions 98/3/82, friends to gift 98/3/93
    public final void requestFriendList() {
        send(98, new byte[] {3, 92}, null, null);
    }

    public final void requestTopPlayers() {
        send(98, new byte[] {1}, null, null);
    }

    public final void requestSuggestions() {
        send(98, new byte[] {3, 82}, null, null);
    }

    public final void requestGiftFriends() {
        send(98, new byte[] {3, 93}, null, null);
    }

    // a player's info: 98/5
    public final void requestPlayerInfo(int id) {
        // Subcommand byte 5 followed by the player id as one int.
        send(98, new byte[] {5}, new int[] {id}, null);
    }

    // invite by nick 98/3/86, friend toggle 98/3/87
    public final void inviteByNick(String nick) {
        send(98, new byte[] {3, 86}, null, nick);
    }

    public final void deleteOrAcceptFriend(int id) {
        send(98, new byte[] {3, 87}, new int[] {id}, null);
    }

    // friend requests 98/3/90: 0 seen, 1 refuse, 2 refuse and block, 3 refuse all
    public final void ackFriendRequests() {
        // Marks requests as seen, with no id attached.
        send(98, new byte[] {3, 90, 0}, null, null);
    }

    public final void refuseRequest(int id) {
        send(98, new byte[] {3, 90, 1}, new int[] {id}, null);
    }

    public final void refuseRequestForGood(int id) {
        send(98, new byte[] {3, 90, 2}, new int[] {id}, null);
    }

    /**
     * Sends the count and then every id.
     */
    public final void refuseAllRequests(int[] ids) {
        sendList(98, new byte[] {3, 90, 3}, ids);
    }

    // bag 98/15/120
    public final void requestBag() {
        send(98, new byte[] {15, 120}, null, null);
    }

    // warehouse 98/18: 120 contents, 93 sell, 92 sell all, 90 upgrade; make food 98/17
    public final void requestStorage() {
        send(98, new byte[] {18, 120}, null, null);
    }

    public final void sellProduct(int id, int qty) {
        send(98, new byte[] {18, 93}, new int[] {id, qty}, null);
    }

    public final void sellAllProducts() {
        send(98, new byte[] {18, 92}, null, null);
    }

    public final void upgradeStorage() {
        send(98, new byte[] {18, 90}, null, null);
    }

    public final void makeFood(int id, int qty) {
        send(98, new byte[] {17}, new int[] {id, qty}, null);
    }

    public final void joinRoom(int roomId, String roomName) {
    }

    // dressing room 93: shop tab 1/1, bag tab 1/5, gender 1/3, buy 1/4, wear 2/1
    public final void requestShopPage(byte tab) {
        // The tab byte is sent as the third head byte.
        send(93, new byte[] {1, 1, tab}, null, null);
    }

    public final void requestBagPage(byte tab) {
        send(93, new byte[] {1, 5, tab}, null, null);
    }

    public final void sendGender(byte gender) {
        send(93, new byte[] {1, 3, gender}, null, null);
    }

    public final void requestProfile() {
        // Same 1/3 head as sendGender, but without a gender byte.
        send(93, new byte[] {1, 3}, null, null);
    }

    public final void buyItems(int[] ids) {
        sendList(93, new byte[] {1, 4}, ids);
    }

    public final void wearItems(int[] ids) {
        sendList(93, new byte[] {2, 1}, ids);
    }

    // gift 98/15/91 [i32 item, i32 n, n x i32 friend]; private message 20 [i32 id, utf text]
    public final void sendGift(int itemId, int[] ids) {
        // Item id, then count, then the friend ids; e.g. item 5 to friends {11, 12} sends 5, 2,
        // 11, 12.
        int[] values = new int[ids.length + 2];
        values[0] = itemId;
        values[1] = ids.length;
        System.arraycopy(ids, 0, values, 2, ids.length);
        send(98, new byte[] {15, 91}, values, null);
    }

    public final void sendMessage(int id, String text) {
        // The head is empty, so the packet body starts directly with the recipient id, followed by
        // the text.
        send(20, new byte[0], new int[] {id}, text);
    }

    // avatars 102: 1 list, 2 choose
    public final void requestAvatarList() {
        send(102, new byte[] {1}, null, null);
    }

    /**
     * Subcommand 2 followed by the chosen avatar id.
     */
    public final void chooseAvatar(int id) {
        send(102, new byte[] {2}, new int[] {id}, null);
    }
}
