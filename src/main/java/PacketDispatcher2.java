import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class PacketDispatcher2 implements EventHandler {
    public ClientCallback handler;
    public Callback2 fallbackHandler;
    private static PacketDispatcher2 instance;
 
    public static PacketDispatcher2 getInstance() {
        if (instance == null) {
            instance = new PacketDispatcher2();
        }
        return instance;
    }
 
    public final void onStop() {
        this.handler.stop();
    }
 
    public final void onStart() {
        this.handler.start();
    }
 
    public final void onPause() {
        this.handler.pause();
    }
 
    public final void handle(ByteDataBuffer packet) {
        try {
            switch (packet.code) {
                case -36:
                    byte flag = packet.getDataInput().readByte();
                    if (flag == 1)
                        this.handler.clear();
                    else
                        this.handler.stop();
                    break;
                case 3:
                    // the session, laid out as 98/16: [i32 id, i32 level, i32 exp, i32 next-level exp, i64 money, i32 avatar]
                    ItemData3 playerData = new ItemData3();
                    playerData.id = packet.getDataInput().readInt();
                    playerData.itemId = packet.getDataInput().readInt();
                    playerData.quantity = packet.getDataInput().readInt();
                    playerData.level2 = packet.getDataInput().readInt();
                    playerData.expiry = packet.getDataInput().readLong();
                    playerData.grade = packet.getDataInput().readInt();
                    this.handler.showPlayer(playerData);
                    break;
                case 4:
                    String chatPayload = packet.getDataInput().readUTF();
                    this.handler.showText(chatPayload);
                    break;
                case 5:
                    // [i32 sender id, utf sender name, utf text], as code 20
                    InboxMessage chatMessage = new InboxMessage();
                    chatMessage.senderId = packet.getDataInput().readInt();
                    chatMessage.senderName = packet.getDataInput().readUTF();
                    chatMessage.body = packet.getDataInput().readUTF();
                    this.handler.showNotice(chatMessage);
                    break;
                case 10:
                    String errorMsg = packet.getDataInput().readUTF();
                    this.handler.showWarning(errorMsg);
                    break;
                case 35:
                    String userInput = packet.getDataInput().readUTF();
                    boolean extraFlag = packet.getDataInput().readBoolean();
                    String promptText = packet.getDataInput().readUTF();
                    String defaultText = packet.getDataInput().readUTF();
                    this.handler.showChat(userInput, extraFlag, promptText, defaultText);
                    break;
                case 38:
                    ItemRecord itemRecord = new ItemRecord();
                    itemRecord.typeId = packet.getDataInput().readShort();
                    int imgLen = packet.getDataInput().readShort();
                    byte[] imgData = new byte[imgLen];
                    packet.getDataInput().read(imgData);
                    itemRecord.icon = Image.createImage(imgData, 0, imgData.length);
                    this.handler.showDetail(itemRecord);
                    break;
                case 39:
                    Vector itemList = new Vector();
                    while (packet.getDataInput().available() > 0) {
                        ItemRecord ir = new ItemRecord();
                        ir.typeId = packet.getDataInput().readShort();
                        ir.title = packet.getDataInput().readUTF();
                        ir.count = packet.getDataInput().readInt();
                        itemList.addElement(ir);
                    }
                    this.handler.showList(itemList);
                    break;
                case 43:
                    packet.getDataInput().readShort();
                    this.handler.refresh();
                    break;
                case 44:
                    Vector itemHelpers = new Vector();
                    while (packet.getDataInput().available() > 0) {
                        byte helperType = packet.getDataInput().readByte();
                        PurchaseRecord helper = new PurchaseRecord(helperType);
                        if (helperType == 1)
                            helper.index = packet.getDataInput().readByte();
                        helper.name = packet.getDataInput().readUTF();
                        helper.value = packet.getDataInput().readUTF();
                        helper.extra = packet.getDataInput().readUTF();
                        itemHelpers.addElement(helper);
                    }
                    this.handler.showItems(itemHelpers);
                    break;
                case 45:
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
                            this.handler.showPair(key, value);
                            break;
                    }
                    break;
                case 46:
                    String notification = packet.getDataInput().readUTF();
                    this.handler.showInfo(notification);
                    break;
                case 48:
                    String title = packet.getDataInput().readUTF();
                    String prompt = packet.getDataInput().readUTF();
                    this.handler.showPrompt(title, prompt);
                    break;
                case 61:
                    byte stateCode = packet.getDataInput().readByte();
                    this.handler.setState(stateCode);
                    break;
                case 71:
                    byte opCode = packet.getDataInput().readByte();
                    String opText = packet.getDataInput().readUTF();
                    this.handler.showMessage((int) opCode, opText);
                    break;
                case 72:
                    byte uid = packet.getDataInput().readByte();
                    String data;
                    if (uid == -1) {
                        uid = packet.getDataInput().readByte();
                        data = null;
                    } else {
                        data = packet.getDataInput().readUTF();
                    }
                    this.handler.showStatus(uid, data);
                    break;
                case 73:
                    byte uidDetail = packet.getDataInput().readByte();
                    String detailText = packet.getDataInput().readUTF();
                    String detail2 = packet.getDataInput().readUTF();
                    this.handler.showStatusDetail(uidDetail, detailText, detail2);
                    break;
                case 76:
                    this.handler.hide();
                    break;
                default:
                    if (this.fallbackHandler != null) {
                        this.fallbackHandler.handle(packet);
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }
}
