import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads the crop farm's answers (code 99). Layout after the code, first byte = kind:
 * 0 farm:  [int ownerId][UTF name][int avatar][int level][int exp][int nextExp][long money] (as the barn's 97/0)
 *          [byte n]{plot}, plot i = slot i
 * 2 plot:  [int slot][plot][UTF message] (slot -1: nothing changed; message "" = none)
 * 3 shop:  [byte 121..123 = tab 0..2][byte n]{[int id][UTF name][int price][int level][byte mode]
 *          mode 1,2: [byte harvests][int yield][int growSeconds][int regrowSeconds][int sellPrice][int basePrice]
 *          mode 3: [UTF description]}
 *          or [byte 94][int cost][UTF message] (buy; cost 0 = refused)
 * plot = [int kind (0 empty, < 0 perished)][int growSeconds][int elapsedSeconds]
 */
final class FarmPacketHandler {

	static void handle(ByteDataBuffer msg) {
		try {
			DataInputStream in = msg.getDataInput();
			ScreenManager.getInstance().hideDialog();
			// the bag changes with what the farm does: read it anew next time
			InventoryPanel.isLoaded = false;
			switch (in.readByte()) {
			case 0: {
				FarmPlotList farm = FarmPlotList.getInstance();
				int ownerId = in.readInt();
				farm.ownFarm = ownerId == EventHub.session.id;
				ServerMessages.readOwner(in, ownerId);
				farm.items.removeAllElements();
				for (int i = 0, n = in.readByte(); i < n; ++i) {
					TimedItem plot = new TimedItem();
					plot.slot = i;
					readPlot(plot, in);
					farm.addItem(plot);
				}
				ScreenManager.getInstance().clearDialogs();
				ScreenManager.getInstance().setScreen(FarmScreen.getInstance());
				break;
			}
			case 2: {
				int slot = in.readInt();
				TimedItem plot = slot < 0 ? null : FarmPlotList.getInstance().getItem(slot);
				readPlot(plot == null ? new TimedItem() : plot, in);
				String message = in.readUTF();
				if (message.length() > 0) {
					ScreenManager.getInstance().showMessage(message);
				}
				break;
			}
			case 3: {
				int tab = in.readByte() - 121;
				if (tab < 0) {
					int cost = in.readInt();
					EventHub.session.expiry -= cost;
					ScreenManager.getInstance().showBonus(0, -cost);
					ScreenManager.getInstance().showMessage(in.readUTF());
					break;
				}
				int n = in.readByte();
				ListBuilder.allocateTiles(tab, n);
				for (int i = 0; i < n; ++i) {
					int id = in.readInt();
					String name = in.readUTF();
					int price = in.readInt();
					int level = in.readInt();
					byte mode = in.readByte();
					ImageItem item;
					if (mode == 3) {
						TextItem text = new TextItem();
						text.description = in.readUTF();
						item = text;
					} else {
						CropItem seed = new CropItem();
						seed.flag = in.readByte();
						seed.level = in.readInt();
						seed.timeSeconds = in.readInt();
						seed.totalTime = in.readInt();
						seed.score = in.readInt();
						seed.lives = in.readInt();
						item = seed;
					}
					item.imageId = id;
					item.label = name;
					item.imageType = price;
					item.variant = level;
					item.mode = mode;
					if (item instanceof CropItem) {
						((CropItem) item).encode();
					}
					ListBuilder.setTile(tab, i, item);
				}
				ListBuilder.markLoaded(tab, true);
				FarmScreen.openShop();
				break;
			}
			}
		} catch (IOException e) {
		}
	}

	private static void readPlot(TimedItem plot, DataInputStream in) throws IOException {
		plot.kind = in.readInt();
		plot.totalTime = in.readInt();
		plot.baseElapsed = in.readInt();
		plot.startTime = System.currentTimeMillis();
	}
}
