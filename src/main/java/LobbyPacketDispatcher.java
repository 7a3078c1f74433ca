/*
 * Singleton ConnectionListener that decodes lobby packets by code and turns each one into a single
 * call on the LobbyListener in handler. Connection events pass straight through, so handler must
 * be set before the connection reports anything, or a NullPointerException follows. Unlisted codes
 * go to fallbackHandler when one is set and are dropped otherwise. All reads share one try block
 * whose catch discards any exception, so a short or malformed packet ends silently: its listener
 * call is skipped and any partly built list is lost.
 */
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class LobbyPacketDispatcher implements ConnectionListener {
    /**
     * Target of every decoded event; it is dereferenced without a null check.
     */
    public LobbyListener handler;
    /**
     * Optional receiver for codes this dispatcher does not decode.
     */
    public PacketHandler fallbackHandler;
    private static LobbyPacketDispatcher instance;
 
    public static LobbyPacketDispatcher getInstance() {
        if (instance == null) {
            instance = new LobbyPacketDispatcher();
        }
        return instance;
    }
 
    public final void onDisconnected() {
        this.handler.onDisconnected();
    }
 
    public final void onConnected() {
        this.handler.onConnected();
    }
 
    public final void onConnectFailed() {
        this.handler.onConnectFailed();
    }
 
    public final void handle(ByteDataBuffer packet) {
        try {
            switch (packet.code) {
                case -36:
                    // Code -36 carries one flag byte: 1 clears the listener, and any other value
                    // is treated as a disconnect.
                    byte flag = packet.getDataInput().readByte();
                    if (flag == 1)
                        this.handler.clear();
                    else
                        this.handler.onDisconnected();
                    break;
                case 3:
                    // the session, laid out as 98/16: [i32 id, i32 level, i32 exp, i32 next-level exp, i64 money, i32 avatar]
                    PlayerRecord playerData = new PlayerRecord();
                    // Fields are read in wire order into the PlayerRecord slots named here, and
                    // the record is passed on as the listener's ItemData argument.
                    playerData.id = packet.getDataInput().readInt();
                    playerData.itemId = packet.getDataInput().readInt();
                    playerData.quantity = packet.getDataInput().readInt();
                    playerData.nextLevelExp = packet.getDataInput().readInt();
                    playerData.expiry = packet.getDataInput().readLong();
                    playerData.grade = packet.getDataInput().readInt();
                    this.handler.onLoginAccepted(playerData);
                    break;
                case 4:
                    // Code 4 carries one UTF string, shown as plain text.
                    String chatPayload = packet.getDataInput().readUTF();
                    this.handler.showText(chatPayload);
                    break;
                case 5:
                    // [i32 sender id, utf sender name, utf text], as code 20
                    InboxMessage chatMessage = new InboxMessage();
                    chatMessage.senderId = packet.getDataInput().readInt();
                    chatMessage.senderName = packet.getDataInput().readUTF();
                    chatMessage.body = packet.getDataInput().readUTF();
                    this.handler.showChatMessage(chatMessage);
                    break;
                case 10:
                    // Code 10's string goes to showWarning, not showError.
                    String errorMsg = packet.getDataInput().readUTF();
                    this.handler.showWarning(errorMsg);
                    break;
                case 35:
                    // Code 35 carries four fields in this order, and they are passed on unchanged.
                    String message = packet.getDataInput().readUTF();
                    boolean ok = packet.getDataInput().readBoolean();
                    String name = packet.getDataInput().readUTF();
                    String password = packet.getDataInput().readUTF();
                    this.handler.showRegisterResult(message, ok, name, password);
                    break;
                case 38:
                    ItemRecord itemRecord = new ItemRecord();
                    // Code 38 holds a short type id, then a short byte count and that many image
                    // bytes. For example, a count of 1200 allocates 1200 bytes for
                    // Image.createImage.
                    itemRecord.typeId = packet.getDataInput().readShort();
                    // readShort is signed, so a count above 32767 arrives negative and the
                    // allocation throws into the silent catch.
                    int imgLen = packet.getDataInput().readShort();
                    byte[] imgData = new byte[imgLen];
                    packet.getDataInput().read(imgData);
                    itemRecord.icon = Image.createImage(imgData, 0, imgData.length);
                    this.handler.showDetail(itemRecord);
                    break;
                case 39:
                    Vector itemList = new Vector();
                    // Records repeat until no bytes remain, each one a short id, a UTF title and
                    // an int count; a trailing partial record throws and the whole list is
                    // dropped.
                    while (packet.getDataInput().available() > 0) {
                        ItemRecord ir = new ItemRecord();
                        ir.typeId = packet.getDataInput().readShort();
                        ir.title = packet.getDataInput().readUTF();
                        ir.count = packet.getDataInput().readInt();
                        itemList.addElement(ir);
                    }
                    this.handler.showAvatarShop(itemList);
                    break;
                case 43:
                    // The short is consumed but not passed on to the listener.
                    packet.getDataInput().readShort();
                    this.handler.onAvatarBought();
                    break;
                case 44:
                    Vector itemHelpers = new Vector();
                    while (packet.getDataInput().available() > 0) {
                        // Each top-up entry starts with a type byte, and only type 1 carries an
                        // extra index byte before the three UTF strings. For example, bytes
                        // beginning 1, 3 give index 3, while a leading 0 goes straight to the
                        // name.
                        byte helperType = packet.getDataInput().readByte();
                        PurchaseRecord helper = new PurchaseRecord(helperType);
                        if (helperType == 1)
                            helper.index = packet.getDataInput().readByte();
                        helper.name = packet.getDataInput().readUTF();
                        helper.value = packet.getDataInput().readUTF();
                        helper.extra = packet.getDataInput().readUTF();
                        itemHelpers.addElement(helper);
                    }
                    this.handler.showTopUpList(itemHelpers);
                    break;
                case 45:
                    // Code 45 dispatches on a sub-type byte: 0 is an error, 1 is info, and 2 is a
                    // string pair for the download link. Any other value reads nothing more and
                    // calls nothing.
                    byte msgType = packet.getDataInput().readByte();
                    switch (msgType) {
                        case 0:
                            String errMsg = packet.getDataInput().readUTF();
                            this.handler.showError(errMsg);
                            break;
                        case 1:
                            String infoMsg = packet.getDataInput().readUTF();
                            this.handler.showInfo(infoMsg);
                            break;
                        case 2:
                            String key = packet.getDataInput().readUTF();
                            String value = packet.getDataInput().readUTF();
                            this.handler.showDownloadLink(key, value);
                            break;
                    }
                    break;
                case 46:
                    // Same effect as code 45 with sub-type 1, but without the sub-type byte.
                    String notification = packet.getDataInput().readUTF();
                    this.handler.showInfo(notification);
                    break;
                case 48:
                    // Two UTF strings, passed as the text and the link to showViewLink.
                    String title = packet.getDataInput().readUTF();
                    String prompt = packet.getDataInput().readUTF();
                    this.handler.showViewLink(title, prompt);
                    break;
                case 61:
                    // One world byte handed to setWorld.
                    byte world = packet.getDataInput().readByte();
                    this.handler.setWorld(world);
                    break;
                case 71:
                    // The index byte is widened to int for showCardTopUpResult.
                    byte index = packet.getDataInput().readByte();
                    String resultText = packet.getDataInput().readUTF();
                    this.handler.showCardTopUpResult(index, resultText);
                    break;
                case 72:
                    // A first byte of -1 marks the text-less form: the real code follows in the
                    // next byte and smsText is null. For example, -1, 2 yields (2, null), while 2
                    // followed by a string yields (2, text).
                    byte giftKind = packet.getDataInput().readByte();
                    String smsText;
                    if (giftKind == -1) {
                        giftKind = packet.getDataInput().readByte();
                        smsText = null;
                    } else {
                        smsText = packet.getDataInput().readUTF();
                    }
                    this.handler.showGiftGameSms(giftKind, smsText);
                    break;
                case 73:
                    // Code 73 carries a kind byte, an address string and a text string, in that
                    // order.
                    byte kind = packet.getDataInput().readByte();
                    String address = packet.getDataInput().readUTF();
                    String text = packet.getDataInput().readUTF();
                    this.handler.sendPasswordSms(kind, address, text);
                    break;
                case 76:
                    // Code 76 has no payload.
                    this.handler.hide();
                    break;
                default:
                    // Unknown codes are handed on whole, so the fallback reads the packet from its
                    // own start.
                    if (this.fallbackHandler != null) {
                        this.fallbackHandler.handle(packet);
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }
}
