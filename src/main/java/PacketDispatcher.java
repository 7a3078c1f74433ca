/*
 * Decodes incoming server packets for the game client and applies them to screens, inventory and
 * session state. handle switches on the buffer's code, then usually on one or two leading bytes
 * that select a group or subcode, reading the remaining fields in a fixed order from the buffer's
 * DataInputStream. Private helpers decode shared payload shapes: clothing entry lists,
 * length-prefixed byte blocks, the friend list, and bag, storage and social updates, with
 * checkCount bounding counts against the bytes left. Most branches end by hiding the current
 * dialog and pushing a screen, dialog or message through ScreenManager, and several adjust
 * EventHub.session.expiry by a transaction amount.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class PacketDispatcher implements PacketHandler {
   /**
    * Receives the player records decoded in handleSocialUpdate subcode 92; when it is null those
    * records are still read and then dropped.
    */
   public static EntryListener listener;

   /**
    * Field reads must follow the packet layout exactly, because every read advances the one shared
    * stream. In most branches an IOException ends handling silently, and any state already changed
    * before the failed read stays changed.
    */
   public final void handle(ByteDataBuffer buffer) {
      dispatch:
      switch(buffer.code) {
      // Mail notice: sender id, sender name and body are read in that order, filed under inbox tab
      // 1, and the matching status icon is lit.
      case 20:
         try {
            InboxMessage record;
            (record = new InboxMessage()).senderId = buffer.getDataInput().readInt();
            record.senderName = buffer.getDataInput().readUTF();
            record.body = buffer.getDataInput().readUTF();
            InboxScreen.getInstance().addItem(record, 1);
            GameHud.getInstance().setStatusIcon(1, true);
            break;
         } catch (IOException e) {
            return;
         }
      // Codes 91 and 94 are handed whole to ResponseHandler; 94 first closes any open dialog.
      case 91:
         ResponseHandler.instance.handle(buffer);
         return;
      // Shop packets: a group byte then an action byte choose the branch. The labelled breaks
      // decide what follows: break dispatch ends handling, break shop leaves group 1 without
      // reaching the listing decode, and a plain break out of the inner switch continues into the
      // listing decode below.
      case 93:
         try {
            byte group = buffer.getDataInput().readByte();
            byte action = buffer.getDataInput().readByte();
            shop:
            switch(group) {
            case 1: {
               switch(action) {
               // Fills the shop panel only when the shop screen exists and is on top; otherwise
               // the rest of the payload is left unread.
               case 1: {
                  ShopScreen popup;
                  if((popup = GameHud.getInstance().shopScreen) != null && ScreenManager.getCurrentScreen() == popup) {
                     byte order = buffer.getDataInput().readByte();
                     popup.openShopPanel(readEntriesWithTail(buffer), order);
                     break;
                  }
                  break shop;
               }
               // Leaves the action switch and continues into the listing decode below, which opens
               // the shop.
               case 3:
                  break;
               // Purchase result. An amount of -1 means failure and is followed by a reason
               // string. Any other amount is the cost: it is subtracted from the session expiry
               // and shown as a negative bonus, e.g. 30 shows -30.
               case 4: {
                  ScreenManager.getInstance().hideDialog();
                  int amount;
                  if((amount = buffer.getDataInput().readInt()) == -1) {
                     String message = buffer.getDataInput().readUTF();
                     ScreenManager.getInstance().showMessage(message);
                  } else {
                     ScreenManager.getInstance().showMessage("Giao dịch thành công.");
                     EventHub.session.expiry -= amount;
                     ScreenManager.getInstance().showBonus(0, -(long)amount);
                  }

                  if(GameHud.getInstance().shopScreen != null) {
                     break shop;
                  }
                  break dispatch;
               }
               // Same as action 1, but it uses the entry format with a gender byte and opens the
               // bag panel.
               case 5: {
                  ShopScreen popup;
                  if((popup = GameHud.getInstance().shopScreen) != null && ScreenManager.getCurrentScreen() == popup) {
                     byte order = buffer.getDataInput().readByte();
                     popup.openBagPanel(readEntriesWithFlag(buffer), order);
                     break dispatch;
                  }
                  break shop;
               }
               default:
                  break dispatch;
               }

               // The leading int is read only to keep the stream aligned with the fields after it.
               buffer.getDataInput().readInt();
               byte order = buffer.getDataInput().readByte();
               int firstValue = 0;
               String firstText = null;
               int secondValue = 0;
               String secondText = null;
               Vector entries = null;
               // a negative order means a dialog payload instead of an entry list
               if(order < 0) {
                  firstValue = buffer.getDataInput().readInt();
                  firstText = buffer.getDataInput().readUTF();
                  secondValue = buffer.getDataInput().readInt();
                  secondText = buffer.getDataInput().readUTF();
               } else {
                  entries = readEntries(buffer);
               }

               ScreenManager.getInstance().hideDialog();
               // The shop screen is created on first use and reused for later packets.
               if(GameHud.getInstance().shopScreen == null) {
                  GameHud.getInstance().shopScreen = new ShopScreen();
               }

               ShopScreen popup = GameHud.getInstance().shopScreen;
               ScreenManager.getInstance().pushScreen(popup);
               if(order < 0) {
                  popup.showDialog(firstValue, firstText, secondValue, secondText);
                  break dispatch;
               }

               // A non-negative order byte is stored as the player gender before the entry list is
               // installed as the cart.
               popup.playerGender = order;
               popup.setCart(entries);
               break;
            }
            // Group 2 refreshes the listing in place, and only when the shop screen is already
            // current. The payload is consumed whether or not the screen is shown.
            case 2: {
               switch(action) {
               case 1: {
                  buffer.getDataInput().readInt();
                  byte order = buffer.getDataInput().readByte();
                  Vector entries = readEntries(buffer);
                  ScreenManager.getInstance().hideDialog();
                  ShopScreen popup;
                  if(ScreenManager.isCurrentScreen(popup = GameHud.getInstance().shopScreen)) {
                     popup.playerGender = order;
                     popup.setCart(entries);
                  }
                  break;
               }
               default:
                  break;
               }
               break;
            }
            default:
               break;
            }
            // Every shop path that breaks out of the group switch returns here without further
            // handling.
            return;
         } catch (IOException e) {
            // A shop packet that runs out of bytes ends handling.
            break;
         }
      case 94:
         ScreenManager.getInstance().hideDialog();
         ResponseHandler.instance.handle(buffer);
         return;
      // Resource download. Groups 10 and 11 store an id and a length-prefixed byte block as a
      // resource, image or sound. Group 12 reads the same id and block through forwardRawData.
      case 96:
         try {
            byte group = buffer.getDataInput().readByte();
            byte action = buffer.getDataInput().readByte();
            switch(group) {
            case 10:
               switch(action) {
               case 1:
                  // Java evaluates arguments left to right, so the id int, then a type byte, then
                  // the block are read in that order.
                  Resources.setResource(buffer.getDataInput().readInt(), buffer.getDataInput().readByte(), readBytes(buffer));
                  break;
               case 2:
                  Resources.setImage(buffer.getDataInput().readInt(), readBytes(buffer));
                  break;
               default:
                  break;
               }
               break;
            case 11:
               switch(action) {
               case 1:
                  Resources.setImage(buffer.getDataInput().readInt(), readBytes(buffer));
                  break;
               case 2:
                  Resources.setImage(buffer.getDataInput().readInt(), readBytes(buffer));
                  break;
               case 3:
                  Resources.setSound(buffer.getDataInput().readInt(), readBytes(buffer));
                  break;
               default:
                  break;
               }
               break;
            case 12:
               this.forwardRawData(buffer);
               break;
            default:
               break;
            }
         } catch (IOException e) {
         }
         return;
      case 97:
         ServerMessages.handle(buffer);
         return;
      // Social, profile and storage packets, chosen by a subcode byte.
      case 98:
         try {
            switch(buffer.getDataInput().readByte()) {
            case 1:
               handlePlayerList(buffer);
               break;
            case 2: {
               // Each line is a UTF string with a two-byte length prefix, so checkCount uses a
               // unit of 2: with 10 bytes left, at most 5 lines are accepted.
               int lineCount = buffer.getDataInput().readInt();
               checkCount(buffer, lineCount, 2);
               String[] lines = new String[lineCount];
               for (int i = 0; i < lineCount; ++i) {
                  lines[i] = buffer.getDataInput().readUTF();
               }

               GuideScreen listScreen;
               (listScreen = new GuideScreen()).setPages(lines);
               ScreenManager.getInstance().hideDialog();
               ScreenManager.getInstance().pushScreen(listScreen);
               break;
            }
            case 3:
               handleSocialUpdate(buffer);
               break;
            // Player profile. When a chat screen is on top, only the sorted item list is handed to
            // it together with the owner id. Otherwise a dialog shows the items, followed by the
            // theft, kindness and fame counts.
            case 5: {
               int ownerId = buffer.getDataInput().readInt();
               String title = buffer.getDataInput().readUTF();
               int theftCount = buffer.getDataInput().readInt();
               int kindnessCount = buffer.getDataInput().readInt();
               int fame = buffer.getDataInput().readInt();
               Vector entries = readEntries(buffer);
               if(ScreenManager.getCurrentScreen() instanceof ChatScreen) {
                  if(entries != null && !entries.isEmpty()) {
                     MenuUtil.sortByLayer(entries);
                     ChatScreen.setItems(entries, ownerId);
                  }
                  break;
               }

               FormDialog dialog = new FormDialog(Resources.font, 0, title, false);
               if(entries != null && !entries.isEmpty()) {
                  MenuUtil.sortByLayer(entries);
                  MessageBubble bubble;
                  (bubble = new MessageBubble()).items = entries;
                  dialog.addRow(bubble);
               }

               dialog.addText(Resources.font, "Trộm cắp: " + theftCount + " lần.");
               dialog.addText(Resources.font, "Tốt bụng: " + kindnessCount + " lần.");
               dialog.addText(Resources.font, "Danh vọng: " + fame + " điểm.");
               ScreenManager.getInstance().hideDialog();
               ScreenManager.getInstance().pushDialog(dialog);
               break;
            }
            case 15:
               handleBag(buffer);
               break;
            // Session update, applied only when the id matches the current session. The old values
            // are saved first because the gain passed to EventHub is computed from the old and new
            // item, quantity and level. The expiry change is new minus old, e.g. 500 to 650 passes
            // 150.
            case 16: {
               int sessionId = buffer.getDataInput().readInt();
               PlayerRecord session = EventHub.session;
               if(session != null && session.id == sessionId) {
                  int oldQuantity = session.quantity;
                  long oldExpiry = session.expiry;
                  int oldItemId = session.itemId;
                  int oldLevel = session.nextLevelExp;
                  session.itemId = buffer.getDataInput().readInt();
                  session.quantity = buffer.getDataInput().readInt();
                  session.nextLevelExp = buffer.getDataInput().readInt();
                  session.expiry = buffer.getDataInput().readLong();
                  session.grade = buffer.getDataInput().readInt();
                  EventHub.dispatchGains(MenuUtil.computeExpGain(oldItemId, session.itemId, oldQuantity, oldLevel, session.quantity), session.expiry - oldExpiry);
                  // A changed item id is treated as a level up.
                  if(session.itemId != oldItemId) {
                     EventHub.dispatchLevelUp();
                  }
               }
               break;
            }
            // Food made from stored crops; the third int is unused. The first stored item whose
            // imageId matches loses amount from its rank and is dropped at zero or below. For
            // example, rank 5 minus 3 leaves 2, and rank 5 minus 5 removes it. The loop stops at
            // that match, so removing the element does not disturb later iteration.
            case 17: {
               int itemId = buffer.getDataInput().readInt();
               int amount = buffer.getDataInput().readInt();
               buffer.getDataInput().readInt();
               ScreenManager.getInstance().hideDialog();
               ScreenManager.getInstance().showMessage(new StringBuffer().append("Đã tạo ").append(amount).append(" đơn vị thức ăn.").toString());
               if(amount > 0) {
                  Vector items;
                  int size = (items = StorageScreen.getInstance().items).size();

                  for (int i = 0; i < size; ++i) {
                     CropItem stats;
                     if((stats = (CropItem)items.elementAt(i)).imageId == itemId) {
                        stats.rank -= amount;
                        if(stats.rank <= 0) {
                           items.removeElement(stats);
                        }
                        break;
                     }
                  }
               }

               // The storage view is refreshed even when the amount is zero.
               StorageScreen.getInstance().refresh();
               StorageScreen.getInstance().updateView();
               break;
            }
            case 18:
               handleStorage(buffer);
               break;
            default:
               break;
            }
         } catch (IOException e) {
         }
         return;
      case 99:
         FarmPacketHandler.handle(buffer);
         return;
      // Password change result. If the message cannot be read, a fixed failure text is shown
      // instead.
      case 100: {
         String message;
         try {
            message = buffer.getDataInput().readUTF();
         } catch (IOException e) {
            message = "Không thể đổi password, xin kiểm tra thông tin và thử lại sau.";
         }

         ScreenManager.getInstance().hideDialog();
         ScreenManager.getInstance().showMessage(message);
         return;
      }
      case 102:
         try {
            switch(buffer.getDataInput().readByte()) {
            // Avatar picker. All ids are read before any screen is built, with checkCount using 4
            // bytes per int. Each id becomes an image box in a 5 by 8 paginator, sized from the
            // new screen's width and height less fixed margins.
            case 1: {
               short avatarCount = buffer.getDataInput().readShort();
               checkCount(buffer, avatarCount, 4);
               int[] avatarIds = new int[avatarCount];
               for (int i = 0; i < avatarCount; ++i) {
                  avatarIds[i] = buffer.getDataInput().readInt();
               }

               AvatarScreen avatarScreen;
               (avatarScreen = new AvatarScreen()).avatarPicker = new ItemPaginator(5, 8, avatarScreen.width - 10, avatarScreen.height - 16 - 35);
               avatarScreen.avatarPicker.clear();

               for (int i = 0; i < avatarCount; ++i) {
                  LabeledBox box;
                  (box = new LabeledBox()).setContent(new ImageItem(avatarIds[i], null, 0, 4, 0), null);
                  avatarScreen.avatarPicker.addEntry(box);
               }

               avatarScreen.avatarPicker.setFocused(true);
               ScreenManager.getInstance().hideDialog();
               ScreenManager.getInstance().pushScreen(avatarScreen);
               break;
            }
            case 2: {
               String message = buffer.getDataInput().readUTF();
               ScreenManager.getInstance().hideDialog();
               ScreenManager.getInstance().showMessage(message);
               break;
            }
            default:
               break;
            }
         } catch (IOException e) {
         }
         return;
      default:
         break;
      }
   }

   /**
    * Inventory packets. Subcode 91 shows a server message and marks the inventory as needing a
    * reload. Subcode 120 rebuilds the panel and marks it loaded. Other subcodes are ignored.
    */
   private static void handleBag(ByteDataBuffer buffer) {
      try {
         switch(buffer.getDataInput().readByte()) {
         case 91: {
            ScreenManager.getInstance().hideDialog();
            String message = buffer.getDataInput().readUTF();
            ScreenManager.getInstance().showMessage(message);
            InventoryPanel.isLoaded = false;
            return;
         }
         case 120: {
            InventoryPanel panel;
            (panel = InventoryPanel.getInstance()).clear();
            int count = buffer.getDataInput().readInt();
            // In world 11, two fixed entries for plain food and medicine are added first, with
            // image ids -1 and -2 and quantity -1.
            if(EventHub.world == 11) {
               ImageItem food;
               (food = new ImageItem()).imageId = -1;
               food.label = "Thức ăn thường";
               food.mode = 0;
               food.image = Resources.foodIcon;
               panel.addItem(food, -1);
               ImageItem medicine;
               (medicine = new ImageItem()).imageId = -2;
               medicine.label = "Thuốc";
               medicine.mode = 0;
               medicine.image = Resources.medicineIcon;
               panel.addItem(medicine, -1);
            }

            for (int i = 0; i < count; ++i) {
               ImageItem item;
               (item = new ImageItem()).imageId = buffer.getDataInput().readInt();
               item.label = buffer.getDataInput().readUTF();
               item.mode = buffer.getDataInput().readByte();
               int quantity;
               // Items with zero or negative quantity are skipped, but their fields have already
               // been read, so the next item still starts in the right place.
               if((quantity = buffer.getDataInput().readInt()) > 0) {
                  panel.addItem(item, quantity);
                  item.loadImage();
               }
            }

            ScreenManager.getInstance().hideDialog();
            ScreenManager.getInstance().pushScreen(panel);
            InventoryPanel.isLoaded = true;
            break;
         }
         default:
            return;
         }
      } catch (IOException e) {
      }
   }

   // reads an int length followed by that many bytes
   private static byte[] readBytes(ByteDataBuffer buffer) throws IOException {
      // checkCount fails before allocation when the length is negative or larger than the
      // remaining bytes.
      int length = buffer.getDataInput().readInt();
      checkCount(buffer, length, 1);
      byte[] data = new byte[length];
      buffer.getDataInput().read(data);
      return data;
   }

   // rejects a count that is negative or larger than the remaining data can hold
   private static void checkCount(ByteDataBuffer buffer, int count, int unitSize) throws IOException {
      // Dividing available by unitSize, rather than multiplying count, keeps the comparison from
      // overflowing int. For example, 10 bytes left with unitSize 4 allows at most 2.
      if(count < 0 || count > buffer.getDataInput().available() / unitSize) {
         throw new IOException("Invalid count: " + count);
      }
   }

   /**
    * Storage packets by subcode: 90 pays for a storage action, 92 sells everything, 93 sells part
    * of one item, and 120 loads the storage contents. Other subcodes are ignored.
    */
   private static void handleStorage(ByteDataBuffer buffer) {
      try {
         switch(buffer.getDataInput().readByte()) {
         case 90: {
            int amount;
            // A store id follows only when the amount is non-zero. The amount is a cost: it is
            // shown as a negative bonus, starts the timer with the negated value, and is
            // subtracted from the session expiry, e.g. 40 shows -40.
            if((amount = buffer.getDataInput().readInt()) != 0) {
               int storeId = buffer.getDataInput().readInt();
               StorageScreen.getInstance().storeId = storeId;
            }

            String message = buffer.getDataInput().readUTF();
            ScreenManager.getInstance().hideDialog();
            ScreenManager.getInstance().showMessage(message);
            ScreenManager.getInstance().showBonus(0, -amount);
            if(-amount != 0) {
               UiPainter.startTimer(-amount);
            }

            EventHub.session.expiry -= amount;
            return;
         }
         case 92: {
            int amount;
            // An amount of zero means the sale failed. Any other amount is income: the whole
            // storage list is cleared, and the amount is shown, timed and added to the session
            // expiry.
            if((amount = buffer.getDataInput().readInt()) == 0) {
               FormDialog dialog = new FormDialog(Resources.dialogFont, 0, "Giao dịch thất bại.", false);
               ScreenManager.getInstance().pushDialog(dialog);
            } else {
               FormDialog dialog = new FormDialog(Resources.dialogFont, 0, "Giao dịch thành công.", false);
               ScreenManager.getInstance().pushDialog(dialog);
               StorageScreen.getInstance().items.removeAllElements();
               ScreenManager.getInstance().showBonus(0, amount);
               if(amount != 0) {
                  UiPainter.startTimer(amount);
               }

               EventHub.session.expiry += amount;
            }

            ScreenManager.getInstance().hideDialog();
            StorageScreen.getInstance().refresh();
            StorageScreen.getInstance().updateView();
            if(ScreenManager.isCurrentScreen(StorageScreen.getInstance())) {
               ScreenManager.getInstance().hideDialog();
               break;
            }

            return;
         }
         case 93: {
            // Partial sale. On success, the first matching item's rank drops by soldCount and the
            // item is removed at zero or below, e.g. rank 8 selling 8 removes it. The amount is
            // then credited as in subcode 92.
            int amount = buffer.getDataInput().readInt();
            int itemId = buffer.getDataInput().readInt();
            int soldCount = buffer.getDataInput().readInt();
            if(amount != 0) {
               FormDialog dialog = new FormDialog(Resources.dialogFont, 0, "Giao dịch thành công.", false);
               ScreenManager.getInstance().pushDialog(dialog);
               Vector items;
               int size = (items = StorageScreen.getInstance().items).size();

               for (int i = 0; i < size; ++i) {
                  CropItem stats;
                  if((stats = (CropItem)items.elementAt(i)).imageId == itemId) {
                     stats.rank -= soldCount;
                     if(stats.rank <= 0) {
                        items.removeElement(stats);
                     }
                     break;
                  }
               }

               ScreenManager.getInstance().showBonus(0, amount);
               if(amount != 0) {
                  UiPainter.startTimer(amount);
               }

               EventHub.session.expiry += amount;
            } else {
               FormDialog dialog = new FormDialog(Resources.dialogFont, 0, "Giao dịch thất bại.", false);
               ScreenManager.getInstance().pushDialog(dialog);
            }

            ScreenManager.getInstance().hideDialog();
            StorageScreen.getInstance().refresh();
            StorageScreen.getInstance().updateView();
            break;
         }
         case 120: {
            StorageScreen storage;
            // Contents are applied only while a request is pending. Clearing the flag makes later
            // 120 packets ignored until the flag is set again.
            if((storage = StorageScreen.getInstance()).pending) {
               storage.pending = false;
               storage.storeId = buffer.getDataInput().readInt();
               // The second int is skipped.
               buffer.getDataInput().readInt();
               storage.storedCount = buffer.getDataInput().readInt();
               storage.capacity = buffer.getDataInput().readInt();
               int count = buffer.getDataInput().readInt();
               checkCount(buffer, count, 1);
               // The item Vector is created once, with its capacity taken from the first count,
               // and reused afterwards.
               if(storage.items == null) {
                  storage.items = new Vector(count);
               }

               storage.items.removeAllElements();

               for (int i = 0; i < count; ++i) {
                  CropItem stats;
                  (stats = new CropItem()).imageId = buffer.getDataInput().readInt();
                  stats.label = buffer.getDataInput().readUTF();
                  stats.rank = buffer.getDataInput().readInt();
                  stats.score = buffer.getDataInput().readInt();
                  stats.mode = 1;
                  stats.loadImage();
                  storage.items.addElement(stats);
               }

               // The loading dialog is removed before the storage screen is shown.
               ScreenManager.getInstance().popDialog(GameHud.getInstance().loadingDialog);
               StorageScreen.getInstance().updateView();
               ScreenManager.getInstance().pushScreen(StorageScreen.getInstance());
               StorageScreen.getInstance().refresh();
               // After the screen is shown, a full store asks whether to upgrade, using
               // UpgradeStorageAction.
               if(StorageScreen.getInstance().isFull()) {
                  ScreenManager.getInstance().showConfirm("Nhà kho đã đầy, bạn có muốn nâng cấp kho", new UpgradeStorageAction());
               }
            }
            break;
         }
         default:
            return;
         }
      } catch (IOException e) {
      }
   }

   /**
    * Friend and mailbox updates, chosen by a subcode byte; other subcodes are ignored.
    */
   private static void handleSocialUpdate(ByteDataBuffer buffer) throws IOException {
      switch(buffer.getDataInput().readByte()) {
      // Both subcodes carry the friend list format.
      case 82:
      case 93:
         handlePlayerList(buffer);
         return;
      case 85: {
         // The count is a signed byte, so a negative value reads no messages.
         byte count = buffer.getDataInput().readByte();

         for (int i = 0; i < count; ++i) {
            InboxMessage record;
            (record = new InboxMessage()).senderName = buffer.getDataInput().readUTF();
            record.senderId = buffer.getDataInput().readInt();
            record.body = buffer.getDataInput().readUTF();
            // The message type maps to a kind and an inbox tab: types 1 and 2 give kind 1 in tab
            // 0; type 3 gives kind 2 in tab 2 and marks the inventory for reload; type 4 gives
            // kind 3 in tab 3. Other types are read but not filed.
            switch(buffer.getDataInput().readByte()) {
            case 1:
            case 2:
               record.kind = 1;
               InboxScreen.getInstance().addItem(record, 0);
               GameHud.getInstance().setStatusIcon(0, true);
               break;
            case 3:
               record.kind = 2;
               InboxScreen.getInstance().addItem(record, 2);
               GameHud.getInstance().setStatusIcon(2, true);
               InventoryPanel.isLoaded = false;
               break;
            case 4:
               record.kind = 3;
               InboxScreen.getInstance().addItem(record, 3);
               GameHud.getInstance().setStatusIcon(3, true);
               break;
            default:
               break;
            }
         }
         break;
      }
      // Subcodes 86 and 87 both skip a boolean and show the message that follows in a dialog.
      case 86: {
         buffer.getDataInput().readBoolean();
         ScreenManager.getInstance().hideDialog();
         String message = buffer.getDataInput().readUTF();
         FormDialog dialog = new FormDialog(Resources.dialogFont, 0, message, false);
         ScreenManager.getInstance().pushDialog(dialog);
         return;
      }
      case 87: {
         buffer.getDataInput().readBoolean();
         ScreenManager.getInstance().hideDialog();
         String message = buffer.getDataInput().readUTF();
         FormDialog dialog = new FormDialog(Resources.dialogFont, 0, message, false);
         ScreenManager.getInstance().pushDialog(dialog);
         return;
      }
      // Friend requests. Each request gets a fixed body and kind 4 in tab 3, and its trailing int
      // is skipped. The status icon is lit only when at least one request arrived, and the
      // requests are acknowledged even when the count is zero.
      case 90: {
         int count = buffer.getDataInput().readInt();

         for (int i = 0; i < count; ++i) {
            InboxMessage record;
            (record = new InboxMessage()).kind = 4;
            record.senderId = buffer.getDataInput().readInt();
            record.senderName = buffer.getDataInput().readUTF();
            record.body = "muốn kết bạn với bạn";
            buffer.getDataInput().readInt();
            InboxScreen.getInstance().addItem(record, 3);
         }

         if(count != 0) {
            GameHud.getInstance().setStatusIcon(3, true);
         }

         GameRequestSender.getInstance().ackFriendRequests();
         return;
      }
      // Search results, in the same record layout as the friend list, are collected and passed to
      // listener.
      case 92: {
         int count = buffer.getDataInput().readInt();
         Vector entries = new Vector();

         for (int i = 0; i < count; ++i) {
            PlayerRecord entry;
            (entry = new PlayerRecord()).id = buffer.getDataInput().readInt();
            entry.name = buffer.getDataInput().readUTF();
            entry.expiry = buffer.getDataInput().readLong();
            entry.itemId = buffer.getDataInput().readInt();
            // Grade arrives as an int and is narrowed to short.
            entry.grade = (short)buffer.getDataInput().readInt();
            entry.active = buffer.getDataInput().readBoolean();
            entries.addElement(entry);
         }

         ScreenManager.getInstance().hideDialog();
         if(listener != null) {
            listener.onResult(entries);
         }

         return;
      }
      default:
         break;
      }
   }

   /**
    * Replaces the friend list contents, sets one selection flag per entry to false, then shows the
    * list. checkCount uses a unit of 1, the loosest bound.
    */
   private static void handlePlayerList(ByteDataBuffer buffer) throws IOException {
      int count = buffer.getDataInput().readInt();
      checkCount(buffer, count, 1);
      FriendList.getInstance().items.removeAllElements();

      for (int i = 0; i < count; ++i) {
         PlayerRecord entry;
         (entry = new PlayerRecord()).id = buffer.getDataInput().readInt();
         entry.name = buffer.getDataInput().readUTF();
         entry.expiry = buffer.getDataInput().readLong();
         entry.itemId = buffer.getDataInput().readInt();
         entry.grade = (short)buffer.getDataInput().readInt();
         entry.active = buffer.getDataInput().readBoolean();
         FriendList.getInstance().items.addElement(entry);
      }

      FriendList.getInstance().selected = new boolean[count];

      for (int i = 0; i < count; ++i) {
         FriendList.getInstance().selected[i] = false;
      }

      ScreenManager.getInstance().hideDialog();
      ScreenManager.getInstance().pushScreen(FriendList.getInstance());
      FriendList.getInstance().reset();
   }

   /**
    * Reads clothing entries until the stream is empty. This format adds a gender byte and a price
    * int after the six base fields. A record cut short makes DataInputStream throw EOFException,
    * which propagates out.
    */
   private static Vector readEntriesWithTail(ByteDataBuffer buffer) throws IOException {
      DataInputStream stream = buffer.getDataInput();
      Vector entries = new Vector();

      while (stream.available() > 0) {
         ClothingItem entry;
         (entry = new ClothingItem()).id = stream.readInt();
         entry.slot = stream.readInt();
         entry.label = stream.readUTF();
         entry.offsetY = stream.readInt();
         entry.offsetX = stream.readInt();
         entry.layer = stream.readInt();
         entry.gender = stream.readByte();
         entry.price = stream.readInt();
         entries.addElement(entry);
      }

      return entries;
   }

   /**
    * Stores an id and a length-prefixed byte block as an image, ignoring read errors.
    */
   private void forwardRawData(ByteDataBuffer buffer) {
      try {
         Resources.setImage(buffer.getDataInput().readInt(), readBytes(buffer));
      } catch (IOException e) {
      }
   }

   /**
    * Base clothing entry format: id, slot, label, vertical offset, horizontal offset and layer,
    * repeated until no bytes remain. An empty remainder yields an empty Vector.
    */
   private static Vector readEntries(ByteDataBuffer buffer) throws IOException {
      DataInputStream stream = buffer.getDataInput();
      Vector entries = new Vector();

      while (buffer.getDataInput().available() > 0) {
         ClothingItem entry;
         (entry = new ClothingItem()).id = stream.readInt();
         entry.slot = stream.readInt();
         entry.label = stream.readUTF();
         entry.offsetY = stream.readInt();
         entry.offsetX = stream.readInt();
         entry.layer = stream.readInt();
         entries.addElement(entry);
      }

      return entries;
   }

   /**
    * Base format plus one gender byte per entry; used for the bag panel.
    */
   private static Vector readEntriesWithFlag(ByteDataBuffer buffer) throws IOException {
      DataInputStream stream = buffer.getDataInput();
      Vector entries = new Vector();

      while (stream.available() > 0) {
         ClothingItem entry;
         (entry = new ClothingItem()).id = stream.readInt();
         entry.slot = stream.readInt();
         entry.label = stream.readUTF();
         entry.offsetY = stream.readInt();
         entry.offsetX = stream.readInt();
         entry.layer = stream.readInt();
         entry.gender = stream.readByte();
         entries.addElement(entry);
      }

      return entries;
   }
}
