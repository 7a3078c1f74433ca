import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The storage "Nhà kho" (98/18): the player's products, each an CropItem (imageId, label,
 * rank = count, score = price per unit). Up/down choose a product, left/right or the digit keys
 * set the quantity (quantityField) that "Chọn" sells or turns into food.
 */
public final class StorageScreen extends BaseScreen {
	private static StorageScreen instance;
	public Vector items = new Vector();
	public int storeId;
	/** Units stored and units the storage holds. */
	public int storedCount;
	public int capacity;
	/** Set while the contents are asked for; 98/18/120 is read only then. */
	public boolean pending;
	public CropItem selection;
	public NumericTextField quantityField;
	private int index;
	private MenuCommand selectCommand;
	/** Only for JoinRoomAction, SubmitAction and ToggleAction, which nothing builds. */
	public StorageScreen room;
	public int roomId;
	public String roomName;

	public static StorageScreen getInstance() {
		if (instance == null) {
			instance = new StorageScreen();
		}
		return instance;
	}

	private StorageScreen() {
		leftCommand = new StorageMenuCommand(this, "Menu");
		selectCommand = new ProductMenuCommand(this, "Chọn");
		backCommand = new ClosePanelAction(this, "Đóng");
		quantityField = new NumericTextField(0, 0, Resources.font.measureText("000") + 10, Resources.font.getCharHeight() + 4);
		quantityField.maxLength = 3;
		quantityField.enabled = true;
	}

	public final void reset() {
		super.reset();
		index = 0;
		updateView();
	}

	/** Recounts the stored units after the contents changed. */
	public final void refresh() {
		storedCount = 0;
		for (int i = 0; i < items.size(); ++i) {
			storedCount += ((CropItem) items.elementAt(i)).rank;
		}
	}

	/** Keeps the choice inside the list and puts the quantity back to 1. */
	public final void updateView() {
		if (index >= items.size()) {
			index = items.size() - 1;
		}
		if (index < 0) {
			index = 0;
		}
		selection = items.isEmpty() ? null : (CropItem) items.elementAt(index);
		rightCommand = selection == null ? null : selectCommand;
		quantityField.setIntValue(1);
	}

	public final boolean isFull() {
		return storedCount >= capacity;
	}

	/** Asks to upgrade the storage (98/18/90). */
	public final void requestUpgrade() {
		ScreenManager.getInstance().showDialog();
		GameRequestSender.getInstance().upgradeStorage();
	}

	static void submit(StorageScreen session) {
	}

	static void toggle(StorageScreen session) {
	}

	public final void close() {
		ScreenManager.getInstance().popScreen();
	}

	public final void update() {
		super.update();
		quantityField.reset();
	}

	public final boolean handleKey(int key) {
		if (key == -1 || key == -2) {
			if (!items.isEmpty()) {
				index = (index + (key == -1 ? items.size() - 1 : 1)) % items.size();
			}
			updateView();
		} else if (selection != null && (key == -3 || key == -4)) {
			int n = quantityField.getIntValue() + (key == -3 ? -1 : 1);
			if (n >= 1 && n <= selection.rank) {
				quantityField.setIntValue(n);
			}
		} else {
			quantityField.handleKey(key);
		}
		return true;
	}

	public final void paint(Graphics g) {
		TextWrapper font = Resources.font;
		int w = GameCanvas.screenWidth - 20;
		int h = GameCanvas.screenHeight - ScreenManager.barHeight - 20;
		g.translate(10, 10);
		UiPainter.drawBevelBox(0, 0, w, h, g);
		font.drawText(g, "Nhà kho " + storedCount + "/" + capacity, w >> 1, 5, EmoticonFont.ALIGN_CENTER);
		int top = 10 + font.getCharHeight();
		int rows = (h - top) / 34;
		int first = index < rows ? 0 : index - rows + 1;
		for (int i = first; i < items.size() && i < first + rows; ++i) {
			CropItem item = (CropItem) items.elementAt(i);
			int y = top + (i - first) * 34;
			if (i == index) {
				g.setColor(0xFFFFFF);
				g.drawRect(3, y - 2, w - 7, 33);
				quantityField.left = w - quantityField.width + 4;
				quantityField.top = y + 24;
			}
			UiPainter.drawAvatar(g, 5, y, item);
			font.drawText(g, item.label + " x" + item.rank, 40, y, 0);
			font.drawText(g, "Giá: " + item.score, 40, y + 15, 0);
		}
		g.translate(-10, -10);
		if (selection != null) {
			quantityField.paint();
		}
	}
}
