import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ShopScreen extends BaseScreen {
	private int panelX;
	private int panelWidth;
	private int panelHeight;
	private int panelY;
	private String title;
	private Vector tradeItems;
	private ListPanel sellPanel;
	private ListPanel buyPanel;
	private ItemPaginator itemList;
	private Vector cart = new Vector();
	private int mode;
	private MenuCommand menuCommand;
	private MenuCommand closeCommand;
	private Image[] images = new Image[3];
	private int imageY;
	private int imageX;
	private static int rowHeight = 35;
	public byte sortOrder = 0;
	static Image backgroundImage;

	public ShopScreen() {
		screenX = 0;
		screenY = 0;
		width = GameCanvas.screenWidth;
		height = GameCanvas.screenHeight;
		panelX = 70;
		panelWidth = GameCanvas.screenWidth - 5 - panelX;
		panelHeight = (GameCanvas.screenHeight - ScreenManager.barHeight) * 3 / 4;
		panelY = (GameCanvas.screenHeight - ScreenManager.barHeight - panelHeight) >> 1;
		menuCommand = new CloseCommand(this, "Menu");
		leftCommand = menuCommand;
		closeCommand = new CloseShopCommand(this, "Đóng");
		backCommand = closeCommand;
		if (backgroundImage == null)
			backgroundImage = Resources.loadImage("/ch1.dat");
		if (images[0] == null)
			images[0] = Resources.loadImage("/fashion/shirt.dat");
		if (images[1] == null)
			images[1] = Resources.loadImage("/fashion/hair.dat");
		if (images[2] == null)
			images[2] = Resources.loadImage("/fashion/eye.dat");
		imageY = GameCanvas.screenHeight - Resources.background.getHeight();
		imageX = (GameCanvas.screenWidth - Resources.background.getWidth()) >> 1;
	}

	public final void setMode(int mode) {
		this.mode = mode;
		switch (this.mode) {
		case 0:
		default:
			return;

		case 1:
			leftCommand = menuCommand;
			return;

		case 2:
			leftCommand = menuCommand;
			backCommand = closeCommand;
			return;
		}
	}

	public final void paint(Graphics graphics) {
		graphics.drawImage(Resources.background, imageX, imageY, 0);
		PlayerRecord session = EventHub.session;
		UiPainter.drawItemRow(graphics, session, 20, 5);
		if (session.quantity < session.price)
			Resources.font.drawText(graphics,
					(new StringBuffer()).append("Kinh nghiệm: ").append(session.quantity).append("/").append(session.nextLevelExp).toString(), 20,
					45, EmoticonFont.ALIGN_TOP);
		else
			Resources.font.drawText(graphics,
					(new StringBuffer()).append("Kinh nghiệm: ").append(session.quantity - session.price).append("/")
							.append(session.nextLevelExp - session.price).toString(),
					20, 45, EmoticonFont.ALIGN_TOP);
		boolean flag = mode == 2;
		int i = imageY + 183;
		int j;
		if (flag)
			j = (GameCanvas.screenWidth - 60) >> 1;
		else
			j = 10;
		if (cart != null && !cart.isEmpty())
			UiPainter.drawItemList(cart, graphics, j + 9, i + 6);
		switch (mode) {
		case 0:
		case 1:
			Resources.boldFont.drawAligned(graphics, title, panelX + (panelWidth >> 1), panelY, EmoticonFont.ALIGN_BOTTOM, 2);
			return;

		case 2:
		default:
			return;
		}
	}

	public final void update() {
	}

	public final boolean handleKey(int i) {
		return true;
	}

	public final void openSellPanel(Vector vector, byte tab) {
		int i;
		// Map the server's tab code to the panel's tab index
		switch (tab) {
		case 1:
			i = 2;
			break;

		case 2:
			i = 0;
			break;

		case 3:
			i = 1;
			break;

		default:
			i = 0;
			break;
		}
		int listY = 52 + Resources.font.getCharHeight();
		title = "CỬA HÀNG";
		ScreenManager.getInstance().hideDialog();
		tradeItems = vector;
		if (sellPanel == null) {
			sellPanel = new ListPanel(panelX, panelY, panelWidth, panelHeight, rowHeight);
			sellPanel.setImages(images);
			sellPanel.onCancel = new RefreshListAction2(this);
			sellPanel.onPrevious = new AdvanceStateAction(this);
			sellPanel.onNext = new RetreatStateAction(this);
			sellPanel.leftCommand = new TryOnCommand(this, "Thử");
			sellPanel.rightCommand = new BuyConfirmCommand(this, "Mua");
			sellPanel.backCommand = new CancelTradeCommand(this, "Thôi");
		}
		fillItemList(50, listY);
		sellPanel.childPanel = itemList;
		sellPanel.selectedIndex = i;
		itemList.setFocused(false);
		setMode(0);
		ScreenManager.getInstance().pushDialog(sellPanel);
	}

	private void fillItemList(int i, int j) {
		int size;
		ItemSlotView entry;
		if (itemList == null)
			itemList = new ItemPaginator(5, 5, panelWidth - 10, (panelHeight - 10) - rowHeight);
		itemList.clear();
		size = tradeItems.size();
		for (int k = 0; k < size; k++) {
			ItemData2 item = (ItemData2) tradeItems.elementAt(k);
			(entry = new ItemSlotView(this, null)).width = i;
			entry.height = j;
			entry.item = item;
			itemList.addEntry(entry);
		}

		syncSelection();
	}

	public final void openBuyPanel(Vector vector, byte tab) {
		int i;
		// Map the server's tab code to the panel's tab index
		switch (tab) {
		case 1:
			i = 2;
			break;

		case 2:
			i = 0;
			break;

		case 3:
			i = 1;
			break;

		default:
			i = 0;
			break;
		}
		int listY = 52 + Resources.font.getCharHeight();
		title = "TÚI ĐỒ";
		ScreenManager.getInstance().hideDialog();
		tradeItems = vector;
		if (buyPanel == null) {
			buyPanel = new ListPanel(panelX, panelY, panelWidth, panelHeight, rowHeight);
			buyPanel.setImages(images);
			buyPanel.onCancel = new BagSelectListener(this);
			buyPanel.onPrevious = new AdvanceTradeAction(this);
			buyPanel.onNext = new RetreatTradeAction(this);
			buyPanel.rightCommand = new EquipItemCommand(this, "Mặc");
			buyPanel.backCommand = new SubmitSelectionCommand(this, "Đóng");
		}
		fillItemList(50, listY);
		buyPanel.childPanel = itemList;
		buyPanel.selectedIndex = i;
		itemList.setFocused(false);
		setMode(1);
		ScreenManager.getInstance().pushDialog(buyPanel);
	}

	public final void onEnter() {
		Resources.clearCache();
	}

	public final void reset() {
		super.reset();
		setMode(2);
		cart = new Vector();
	}

	public final void showDialog(int i, String s, int j, String s1) {
		GenderDialog gender = new GenderDialog(this, i, s, j, s1);
		ScreenManager.getInstance().pushDialog(gender);
	}

	public final void setCart(Vector vector) {
		this.cart = vector;
		MenuUtil.sortByPrice(this.cart);
	}

	private void syncSelection() {
		Vector vector = itemList.entries;
		for (int i = 0; i < vector.size(); i++) {
			ItemSlotView entry = (ItemSlotView) vector.elementAt(i);
			boolean flag = false;
			for (int j = 0; j < cart.size(); j++) {
				ItemData2 item = (ItemData2) cart.elementAt(j);
				if (item.price == entry.item.price) {
					flag = true;
					break;
				}
			}

			entry.highlighted = flag;
		}

	}

	// Cart contents before the player started trying items on
	Vector savedItems = new Vector();

	private void restoreCart() {
		cart.removeAllElements();
		for (int i = 0; i < savedItems.size(); i++)
			cart.addElement(savedItems.elementAt(i));

	}

	static void showMainMenu(ShopScreen screen) {
		MenuCommand[] commands = new MenuCommand[6];
		commands[0] = new OpenShopCommand(screen, "Cửa hàng");
		commands[1] = new OpenBagCommand(screen, "Túi đồ");
		commands[2] = new CommandAction("Đổi m.khẩu");
		commands[3] = new CloseAllCommand(null, "Đổi avatar");
		commands[4] = new ReturnToGameCommand(null, "Xem t.tin");
		commands[5] = new MenuCloseCommand("Đóng");
		ScreenManager.getInstance().openMenu(commands);
	}

	static void saveCart(ShopScreen screen) {
		Vector current = screen.cart;
		Vector saved = screen.savedItems;
		if (current != null) {
			if (saved == null)
				saved = new Vector();
			saved.removeAllElements();
			for (int i = 0; i < current.size(); i++)
				saved.addElement(current.elementAt(i));
		}
	}

	static Vector getTradeItems(ShopScreen screen) {
		return screen.tradeItems;
	}

	static ListPanel getSellPanel(ShopScreen screen) {
		return screen.sellPanel;
	}

	static ItemPaginator getItemList(ShopScreen screen) {
		return screen.itemList;
	}

	// Replaces the cart item in the same slot, removes it if it is the same item, or adds it
	static void toggleItem(ShopScreen screen, ItemData2 item) {
		boolean found = false;
		int i = 0;
		while (i < screen.cart.size()) {
			ItemData2 current = (ItemData2) screen.cart.elementAt(i);
			if (current.count != item.count) {
				i++;
				continue;
			}
			if (current.price == item.price)
				screen.cart.removeElementAt(i);
			else
				screen.cart.setElementAt(item, i);
			found = true;
			break;
		}
		if (!found) {
			screen.cart.addElement(item);
			MenuUtil.sortByPrice(screen.cart);
		}
	}

	static void refreshSelection(ShopScreen screen) {
		screen.syncSelection();
	}

	static void buyItems(ShopScreen screen, int[] ids) {
		GameRequestSender.getInstance().buyItems(ids);
	}

	static void confirmPurchase(ShopScreen screen) {
		Vector added = new Vector();
		for (int i = 0; i < screen.cart.size(); i++) {
			ItemData2 item = (ItemData2) screen.cart.elementAt(i);
			boolean isNew = true;
			for (int j = 0; j < screen.savedItems.size(); j++) {
				ItemData2 saved = (ItemData2) screen.savedItems.elementAt(j);
				if (saved == item) {
					isNew = false;
					break;
				}
			}
			if (isNew)
				added.addElement(item);
		}
		if (added.isEmpty()) {
			screen.restoreCart();
			return;
		}
		FormDialog dialog = new FormDialog(Resources.font, 0, "Bạn đã thử: ", false);
		int total = 0;
		int[] ids = new int[added.size()];
		for (int i = 0; i < added.size(); i++) {
			ItemData2 item = (ItemData2) added.elementAt(i);
			dialog.addText(Resources.font, (new StringBuffer()).append(item.label).append(": ").append(item.duration).toString());
			total += item.duration;
			ids[i] = item.price;
		}
		dialog.addText(Resources.font, (new StringBuffer()).append("Tổng cộng: ").append(total).toString());
		dialog.addText(Resources.font, "Bạn có muốn mua không?");
		dialog.rightCommand = new ApplyItemsCommand(screen, "Có", dialog, ids);
		dialog.backCommand = new ClearAndShowCommand(screen, "Không", dialog);
		ScreenManager.getInstance().pushDialog(dialog);
	}

	static void revertCart(ShopScreen screen) {
		screen.restoreCart();
	}

	static ListPanel getBuyPanel(ShopScreen screen) {
		return screen.buyPanel;
	}

	static Vector getCart(ShopScreen screen) {
		return screen.cart;
	}

}
