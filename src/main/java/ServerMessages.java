/*
 * Decodes barn-related server messages by their first byte and applies them to shared state in
 * EventHub (the session record, the animal item Vector and the cost tables) and to the barn
 * screens. Each handler reads its fields in the server's exact order, including fields it
 * discards, so that later fields line up. The animal record layout is repeated across the barn
 * load, purchase and update handlers. Changes to a known animal become deltas against its previous
 * values, which go to EventHub's dispatch methods. Read errors are caught inside each handler, and
 * changes made before the error stay in place.
 */
import java.io.IOException;
import java.util.Vector;

public final class ServerMessages {

    /**
     * Shop lists indexed by list number minus one. handleItemLists replaces one whole Vector per
     * message.
     */
    public static Vector[] itemLists = new Vector[3];

    public static void handle(ByteDataBuffer msg) {
        byte code = 0;
        // If even the first byte cannot be read, code stays 0 and the message takes the barn-data
        // branch, whose own reads then fail.
        try { code = msg.getDataInput().readByte(); } catch (IOException e) {}

        // Codes without a case are ignored.
        switch (code) {
            case 5:
                handleItemLists(msg);
                break;

            case 0:    // Player data received

                handleBarnData(msg);
                break;

            case 2: // Result purchase

                handlePurchaseResult(msg);
                break;


            case 8:
                handleItemUpdate(msg);
                break;

            case 3:

                handleHarvest(msg);
                break;
            case 10:
                handleItemSold(msg);
                break;

            case 14:
                handleFoodBought(msg);
                break;

            case 7:
                handleMedicine(msg);
                break;

            case 4:

                handleFeedResult(msg);
                break;

            case 12:
                handleItemUpdates(msg);
                break;
            case 13:
                handleMedicineCosts(msg);
                break;
        }
    }

    private static void handleItemLists(ByteDataBuffer msg) {
        // Lists are accepted only while BarnScreen.isLoadingShown is set. This method clears that
        // flag once it opens the shop.
        if (!BarnScreen.getInstance().isLoadingShown) {
            return;
        }
        try {
            byte idx = msg.getDataInput().readByte();
            // The list number is 1-based and must lie from 1 to itemLists.length, which is 3.
            if (idx < 1 || idx > itemLists.length) {
                return;
            }
            itemLists[idx - 1] = new Vector();
            // The count is a signed byte, so a list holds at most 127 items, and a negative count
            // adds none.
            int size = msg.getDataInput().readByte();
            for (int i = 0; i < size; ++i) {
                ItemButton button = new ItemButton();
                button.imageId = msg.getDataInput().readInt();
                button.label = msg.getDataInput().readUTF();
                button.price = msg.getDataInput().readInt();
                button.rarity = msg.getDataInput().readByte();
                button.requiredLevel = msg.getDataInput().readInt();
                // List 1 adds a subtitle, three longs and a resale price; list 3 adds a subtitle
                // and gets a fixed maxProgress of 100; list 2 has only the common fields. The
                // reads must follow this layout, or every later item shifts.
                if (idx == 1) {
                    button.subtitle = msg.getDataInput().readUTF();
                    button.lifeTime = msg.getDataInput().readLong();
                    button.growTime = msg.getDataInput().readLong();
                    button.produceTime = msg.getDataInput().readLong();
                    button.resalePrice = msg.getDataInput().readInt();
                } else if (idx == 3) {
                    button.subtitle = msg.getDataInput().readUTF();
                    button.maxProgress = 100;
                }
                button.caption = PriceFormatter.format(button.price);
                // An item is locked when its required level exceeds session.itemId, the field
                // readOwner fills from the level value.
                if (button.requiredLevel > EventHub.session.itemId) {
                    button.locked = true;
                }
                itemLists[idx - 1].addElement(button);
            }
            // After list 1 it sends requestShopList(1) and waits. List 2 or 3 opens a new shop
            // screen, closes the loading popup and clears the flag. Any list arriving after that
            // is dropped by the check above unless the flag is set again.
            if (idx < 2) {
                BarnRequestSender.getInstance().requestShopList(idx);
                return;
            }
            BarnShopScreen shopScr = new BarnShopScreen();
            shopScr.loadItems(0);
            ScreenManager.getInstance().popDialog(BarnScreen.getInstance().loadingPopup);
            BarnScreen.getInstance().isLoadingShown = false;
            ScreenManager.getInstance().pushScreen(shopScr);
        } catch (IOException ex) {
        }
    }

    /**
     * The owner of a barn or farm after its id: [utf name, i32 avatar, i32 level, i32 exp, i32 next-level exp,
     * i64 money], into the session when the id is the player's own, else into EventHub.profile.
     */
    static void readOwner(java.io.DataInputStream in, int playerId) throws IOException {
        PlayerRecord owner;
        // The player's own id reuses the session record. Any other id goes into the single shared
        // profile record, which is created on first use and overwritten by each later owner.
        if (playerId == EventHub.session.id) {
            owner = EventHub.session;
        } else {
            if (EventHub.profile == null) {
                EventHub.profile = new PlayerRecord();
            }
            owner = EventHub.profile;
            owner.id = playerId;
        }
        owner.name = in.readUTF();
        owner.grade = in.readInt();
        owner.itemId = in.readInt();
        owner.quantity = in.readInt();
        owner.nextLevelExp = in.readInt();
        owner.expiry = in.readLong();
    }

    private static void handleBarnData(ByteDataBuffer msg) {
        // isActive stays false while the animal list is rebuilt. It is set back to true after the
        // try, so this also happens when a read fails.
        BarnScreen.getInstance().isActive = false;
        try {
            // The old items are cleared first, so a failed read leaves only the animals decoded
            // before it.
            EventHub.clearItems();
            BarnScreen.getInstance();
            // [i32 id, utf name, i32 avatar, i32 level, i32 exp, i32 next-level exp, i64 money, i8 n, n x animal]
            int playerId = msg.getDataInput().readInt();
            // Home mode means the barn's owner id equals the session id.
            BarnScreen.getInstance().isHomeMode = playerId == EventHub.session.id;
            readOwner(msg.getDataInput(), playerId);
            // Signed byte count, so at most 127 animals are read.
            byte animalCount = msg.getDataInput().readByte();
            for (int i = 0; i < animalCount; ++i) {
                AnimalData item = new AnimalData();
                item.imageId = msg.getDataInput().readInt();
                item.typeId = msg.getDataInput().readInt();
                item.kind = msg.getDataInput().readByte();
                item.label = msg.getDataInput().readUTF();
                // Discarded fields (this UTF, two bytes and three longs) are still read to keep
                // the stream aligned. handleItemUpdate and handleItemUpdates use this same layout.
                // The purchase reply adds one int after productCount.
                msg.getDataInput().readUTF();
                item.productCount = msg.getDataInput().readInt();
                item.sellPrice = msg.getDataInput().readInt();
                item.stage = msg.getDataInput().readByte();
                item.progress = msg.getDataInput().readByte();
                item.growth = msg.getDataInput().readByte();
                msg.getDataInput().readByte();
                item.statusText = msg.getDataInput().readUTF();
                msg.getDataInput().readByte();
                item.tier = msg.getDataInput().readByte();
                item.tag = msg.getDataInput().readUTF();
                item.flag = msg.getDataInput().readByte();
                item.startTime = msg.getDataInput().readLong();
                msg.getDataInput().readLong();
                item.endTime = msg.getDataInput().readLong();
                item.deadline = msg.getDataInput().readLong();
                msg.getDataInput().readLong();
                if (EventHub.items == null) {
                    EventHub.items = new Vector();
                }
                EventHub.items.addElement(item);
            }
            // Only after all animals are decoded is the loading dialog closed, the barn set as the
            // screen and the flash started.
            EventHub.showScreen(1);
            ScreenManager.getInstance().popDialog(GameHud.getInstance().loadingDialog);
            ScreenManager.getInstance().hideDialog();
            ScreenManager.getInstance().setScreen(BarnScreen.getInstance());
            ScreenManager.getInstance().startFlash();

            // Medicine costs are requested only while EventHub.keys is null. handleMedicineCosts
            // fills keys when it receives a positive count.
            if (EventHub.keys == null) {
                BarnRequestSender.getInstance().requestMedicineCosts();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        BarnScreen.getInstance().isActive = true;
    }

    private static void handlePurchaseResult(ByteDataBuffer msg) {
        String str = "";
        try {
            int id = msg.getDataInput().readInt();
            // Id 0 means refused and carries the reason text. Any other id is the new animal's id,
            // and its record follows.
            if (id == 0) {
                str = msg.getDataInput().readUTF();
            } else {
                str = "Giao d\u1ecbch th\u00e0nh c\u00f4ng.";


                AnimalData petItem = new AnimalData();
                petItem.imageId = id;
                petItem.typeId = msg.getDataInput().readInt();
                petItem.kind = msg.getDataInput().readByte();
                petItem.label = msg.getDataInput().readUTF();
                msg.getDataInput().readUTF();
                petItem.productCount = msg.getDataInput().readInt();
                // This reply carries an extra int, kept in imageType, that is taken from
                // session.expiry and passed negated to dispatchGains. Example: 300 gives
                // dispatchGains(0, -300) and lowers expiry by 300.
                petItem.imageType = msg.getDataInput().readInt();
                petItem.sellPrice = msg.getDataInput().readInt();
                petItem.stage = msg.getDataInput().readByte();
                petItem.progress = msg.getDataInput().readByte();
                petItem.growth = msg.getDataInput().readByte();
                msg.getDataInput().readByte();
                petItem.statusText = msg.getDataInput().readUTF();
                msg.getDataInput().readByte();
                petItem.tier = msg.getDataInput().readByte();
                petItem.tag = msg.getDataInput().readUTF();
                petItem.flag = msg.getDataInput().readByte();
                petItem.startTime = msg.getDataInput().readLong();
                msg.getDataInput().readLong();
                petItem.endTime = msg.getDataInput().readLong();
                petItem.deadline = msg.getDataInput().readLong();
                msg.getDataInput().readLong();
                if (EventHub.items == null) {
                    EventHub.items = new Vector();
                }
                EventHub.items.addElement(petItem);

                EventHub.showScreen(0);
                ScreenManager.getInstance().hideDialog();
                EventHub.dispatchGains(0, -petItem.imageType);
                EventHub.session.expiry -= petItem.imageType;
            }
        } catch (IOException msgerr) {
        }
        // Runs after the catch, so a message is shown even when decoding fails partway.
        ScreenManager.getInstance().hideDialog();
        ScreenManager.getInstance().showMessage(str);
    }

    private static void handleItemUpdate(ByteDataBuffer msg) {
        try {
            // Carries a single record. No loaded items, or an unknown id, ends the handler before
            // the record is read.
            if (EventHub.items == null) {
                return;
            }
            int id = msg.getDataInput().readInt();
            AnimalData item = EventHub.findItem(id);
            if (item == null) {
                return;
            }
            // Old values are kept so that changes go out as byte deltas. Example: stage 1 to 3
            // sends +2, and growth 5 to 4 sends -1.
            int oldStage = item.stage;
            int oldProgress = item.progress;
            byte oldGrowth = item.growth;
            int oldCount = item.productCount;
            item.typeId = msg.getDataInput().readInt();
            item.kind = msg.getDataInput().readByte();
            item.label = msg.getDataInput().readUTF();
            msg.getDataInput().readUTF();
            item.productCount = msg.getDataInput().readInt();
            item.sellPrice = msg.getDataInput().readInt();
            item.stage = msg.getDataInput().readByte();
            item.progress = msg.getDataInput().readByte();
            item.growth = msg.getDataInput().readByte();
            msg.getDataInput().readByte();
            item.statusText = msg.getDataInput().readUTF();
            msg.getDataInput().readByte();
            item.tier = msg.getDataInput().readByte();
            item.tag = msg.getDataInput().readUTF();
            item.flag = msg.getDataInput().readByte();
            item.startTime = msg.getDataInput().readLong();
            msg.getDataInput().readLong();
            item.endTime = msg.getDataInput().readLong();
            item.deadline = msg.getDataInput().readLong();
            msg.getDataInput().readLong();
            EventHub.dispatchAnimalChange(id, (byte) (item.stage - oldStage), (byte) (item.growth - oldGrowth), (byte) (item.progress - oldProgress), item.tier, item.tag, item.flag);
            if (item.stage == 0) {
                EventHub.dispatchSelect(id);
            }
            // Only a rise in productCount is dispatched, as the gain for typeId. Example: 2 to 5
            // sends 3, while 5 to 2 sends nothing.
            if (item.productCount - oldCount > 0) {
                EventHub.dispatchIntEvent(item.typeId, item.productCount - oldCount);
            }
            BarnScreen.getInstance();
        } catch (IOException ex) {
        }
    }

    private static void handleMedicineCosts(ByteDataBuffer msg) {
        try {
            // The count is a signed byte. Zero or negative keeps the old tables, and a null keys
            // makes the next barn load request them again.
            int count = msg.getDataInput().readByte();
            if (count <= 0) {
                return;
            }
            // Four parallel arrays of equal length, where index i of each belongs to the same
            // entry.
            EventHub.keys = new byte[count];
            EventHub.names = new String[count];
            EventHub.values = new int[count];
            EventHub.offsets = new int[count];
            for (int i = 0; i < count; ++i) {
                EventHub.keys[i] = msg.getDataInput().readByte();
                EventHub.names[i] = msg.getDataInput().readUTF();
                EventHub.values[i] = msg.getDataInput().readInt();
                EventHub.offsets[i] = msg.getDataInput().readInt();
            }
            System.gc();
        } catch (IOException ex) {
        }
    }

    private static void handleItemSold(ByteDataBuffer msg) {
        try {
            int id = msg.getDataInput().readInt();
            // Id 0 carries an error text. Otherwise two ints are skipped, the animal is removed
            // locally, and then listeners are told of the sale.
            if (id == 0) {
                String error = msg.getDataInput().readUTF();
                ScreenManager.getInstance().hideDialog();
                ScreenManager.getInstance().showMessage(error);
            } else {
                msg.getDataInput().readInt();
                msg.getDataInput().readInt();
                EventHub.removeItem(id);
                EventHub.dispatchAnimalSold(id);
                ScreenManager.getInstance().hideDialog();
                ScreenManager.getInstance().showMessage("Giao d\u1ecbch th\u00e0nh c\u00f4ng.");
            }
            ScreenManager.getInstance().hideDialog();
        } catch (IOException ex) {
        }
    }

    private static void handleItemUpdates(ByteDataBuffer msg) {
        try {
            if (EventHub.items == null) {
                return;
            }
            // A batch of updates with a signed-byte count. Each record has the same layout as in
            // handleItemUpdate.
            int length = msg.getDataInput().readByte();
            for (int j = 0; j < length; ++j) {
                int id = msg.getDataInput().readInt();
                AnimalData item = EventHub.findItem(id);
                boolean unknown = item == null;
                if (unknown) {
                    // read into a spare item, so that the items after it stay aligned
                    item = new AnimalData();
                }
                int oldStage = item.stage;
                int oldProgress = item.progress;
                byte oldGrowth = item.growth;
                int oldCount = item.productCount;
                item.typeId = msg.getDataInput().readInt();
                item.kind = msg.getDataInput().readByte();
                item.label = msg.getDataInput().readUTF();
                msg.getDataInput().readUTF();
                item.productCount = msg.getDataInput().readInt();
                item.sellPrice = msg.getDataInput().readInt();
                item.stage = msg.getDataInput().readByte();
                item.progress = msg.getDataInput().readByte();
                item.growth = msg.getDataInput().readByte();
                msg.getDataInput().readByte();
                item.statusText = msg.getDataInput().readUTF();
                msg.getDataInput().readByte();
                item.tier = msg.getDataInput().readByte();
                item.tag = msg.getDataInput().readUTF();
                item.flag = msg.getDataInput().readByte();
                item.startTime = msg.getDataInput().readLong();
                msg.getDataInput().readLong();

                item.endTime = msg.getDataInput().readLong();
                item.deadline = msg.getDataInput().readLong();
                msg.getDataInput().readLong();
                // Records read into the spare item send no events, because their deltas would be
                // measured against a blank record.
                if (unknown) {
                    continue;
                }
                // Deltas are computed as in handleItemUpdate; a stage of 0 also goes to
                // dispatchSelect, and only productCount rises are dispatched.
                EventHub.dispatchAnimalChange(id, (byte) (item.stage - oldStage), (byte) (item.growth - oldGrowth), (byte) (item.progress - oldProgress), item.tier, item.tag, item.flag);
                if (item.stage == 0) {
                    EventHub.dispatchSelect(id);
                }
                if (item.productCount - oldCount > 0) {
                    EventHub.dispatchIntEvent(item.typeId, item.productCount - oldCount);
                }
                BarnScreen.getInstance();
            }
        } catch (IOException ex) {
        }
    }

    private static void handleFeedResult(ByteDataBuffer msg) {
        try {
            // Feeding reply: stage, growth, progress, then exp. Note that growth comes before
            // progress here, unlike in the full animal record.
            int id = msg.getDataInput().readInt();
            AnimalData item = EventHub.findItem(id);
            // An unknown id returns before the exp is read, so no exp is added.
            if (item == null) {
                return;
            }
            int oldStage = item.stage;
            int oldProgress = item.progress;
            byte oldGrowth = item.growth;
            item.stage = msg.getDataInput().readByte();
            item.growth = msg.getDataInput().readByte();
            item.progress = msg.getDataInput().readByte();
            // Only a rise in progress clears statusText and calls dispatchUpdate.
            if (item.progress - oldProgress > 0) {

                item.statusText = "";
                EventHub.dispatchUpdate();
            }
            // Tier, tag and flag are passed as 0, null and 0 because this reply does not carry
            // them.
            EventHub.dispatchAnimalChange(id, (byte) (item.stage - oldStage), (byte) (item.growth - oldGrowth), (byte) (item.progress - oldProgress), (byte) 0, null, (byte) 0);
            int exp = msg.getDataInput().readInt();
            // Exp is added to session.quantity, the field readOwner fills from the exp value.
            EventHub.session.quantity += exp;
            EventHub.dispatchGains(exp, 0);
            BarnScreen.getInstance();
        } catch (IOException ex) {
        }
    }

    private static void handleHarvest(ByteDataBuffer msg) {
        try {
            // A true flag carries no further data, while false carries an error text. The dialog
            // is closed in both cases.
            boolean ok = msg.getDataInput().readBoolean();
            if (ok) {
                EventHub.dispatchHarvest();
            } else {
                String error = msg.getDataInput().readUTF();
                ScreenManager.getInstance().showMessage(error);
            }
            ScreenManager.getInstance().hideDialog();
        } catch (IOException ex) {
        }
    }

    private static void handleMedicine(ByteDataBuffer msg) {
        try {
            // Medicine reply: id, stage, progress, cost, tier, tag, flag, then exp. Growth is not
            // part of it and goes out as a 0 delta.
            int petId = msg.getDataInput().readInt();
            AnimalData petItem = EventHub.findItem(petId);
            if (petItem == null) {
                return;
            }
            int oldStage = petItem.stage;
            int oldProgress = petItem.progress;
            petItem.stage = msg.getDataInput().readByte();
            petItem.progress = msg.getDataInput().readByte();
            int cost = msg.getDataInput().readInt();
            petItem.tier = msg.getDataInput().readByte();
            petItem.tag = msg.getDataInput().readUTF();
            petItem.flag = msg.getDataInput().readByte();

            EventHub.dispatchAnimalChange(petId, (byte) (petItem.stage - oldStage), (byte) 0, (byte) (petItem.progress - oldProgress), petItem.tier, petItem.tag, petItem.flag);
            int exp = msg.getDataInput().readInt();
            EventHub.dispatchGains(exp, -cost);
            EventHub.session.quantity += exp;
            // These match the values given to dispatchGains. Example: cost 20 and exp 5 give
            // dispatchGains(5, -20), lower expiry by 20 and raise quantity by 5.
            EventHub.session.expiry -= cost;
            BarnScreen.getInstance();
        } catch (IOException ex) {
        }
    }

    private static void handleFoodBought(ByteDataBuffer msg) {
        String str = "";
        try {
            // A leading int and byte are skipped. A boughtCount of 0 selects the failure text, yet
            // the cost is deducted in both cases.
            msg.getDataInput().readInt();
            msg.getDataInput().readByte();
            int boughtCount = msg.getDataInput().readInt();
            int cost = msg.getDataInput().readInt();
            if (boughtCount != 0) {
                str = "Giao d\u1ecbch th\u00e0nh c\u00f4ng.";
            } else {
                str = "Giao d\u1ecbch th\u1ea5t b\u1ea1i.";
            }
            ScreenManager.getInstance().hideDialog();
            EventHub.dispatchGains(0, -cost);
            EventHub.session.expiry -= cost;
        } catch (IOException ex) {
        }
        // Runs after the catch, so the text is shown even if a read fails. On success, hideDialog
        // runs twice.
        ScreenManager.getInstance().hideDialog();
        ScreenManager.getInstance().showMessage(str);
    }
}
