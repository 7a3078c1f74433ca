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
		imageY = GameCanvas.screenHeight - Resources.sprites.image.getHeight();
		imageX = (GameCanvas.screenWidth - Resources.sprites.image.getWidth()) >> 1;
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
		graphics.drawImage(Resources.sprites.image, imageX, imageY, 0);
		ItemData3 session = EventHub.session;
		UiPainter.drawItemRow(graphics, session, 20, 5);
		if (session.quantity < session.price)
			Resources.textFont.drawText(graphics,
					(new StringBuffer()).append("Kinh nghiệm: ").append(session.quantity).append("/").append(session.level2).toString(), 20,
					45, TextWrapper.alignLeft);
		else
			Resources.textFont.drawText(graphics,
					(new StringBuffer()).append("Kinh nghiệm: ").append(session.quantity - session.price).append("/")
							.append(session.level2 - session.price).toString(),
					20, 45, TextWrapper.alignLeft);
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
			Resources.titleFont.drawText(graphics, title, panelX + (panelWidth >> 1), panelY, TextWrapper.alignCenter, 2);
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
		int listY = 52 + Resources.font.getHeight();
		title = "CỬA HÀNG";
		ScreenManager.getInstance().dismissMenu();
		tradeItems = vector;
		if (sellPanel == null) {
			sellPanel = new ListPanel(panelX, panelY, panelWidth, panelHeight, rowHeight);
			sellPanel.setIcons(images);
			sellPanel.selectListener = new ShopSelectListener(this);
			sellPanel.changeListener = new ShopChangeListener(this);
			sellPanel.pageListener = new ShopPageListener(this);
			sellPanel.leftCommand = new TryOnCommand(this, "Thử");
			sellPanel.rightCommand = new BuyCommand(this, "Mua");
			sellPanel.backCommand = new CancelShopCommand(this, "Thôi");
		}
		fillItemList(50, listY);
		sellPanel.setList(itemList);
		sellPanel.setTab((byte) i);
		itemList.setActive(false);
		setMode(0);
		if (!ScreenManager.isShowing(sellPanel))
			ScreenManager.getInstance().push(sellPanel);
	}

	private void fillItemList(int i, int j) {
		int size;
		ItemEntry entry;
		if (itemList == null)
			itemList = new ItemPaginator(5, 5, panelWidth - 10, (panelHeight - 10) - rowHeight);
		itemList.clear();
		size = tradeItems.size();
		for (int k = 0; k < size; k++) {
			ShopItem item = (ShopItem) tradeItems.elementAt(k);
			(entry = new ItemEntry(this, null)).x = i;
			entry.y = j;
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
		int listY = 52 + Resources.font.getHeight();
		title = "TÚI ĐỒ";
		ScreenManager.getInstance().dismissMenu();
		tradeItems = vector;
		if (buyPanel == null) {
			buyPanel = new ListPanel(panelX, panelY, panelWidth, panelHeight, rowHeight);
			buyPanel.setIcons(images);
			buyPanel.selectListener = new BagSelectListener(this);
			buyPanel.changeListener = new BagChangeListener(this);
			buyPanel.pageListener = new BagPageListener(this);
			buyPanel.rightCommand = new WearCommand(this, "Mặc");
			buyPanel.backCommand = new CloseBagCommand(this, "Đóng");
		}
		fillItemList(50, listY);
		buyPanel.setList(itemList);
		buyPanel.setTab((byte) i);
		itemList.setActive(false);
		setMode(1);
		if (!ScreenManager.isShowing(buyPanel))
			ScreenManager.getInstance().push(buyPanel);
	}

	public final void onEnter() {
		Resources.release();
	}

	public final void reset() {
		super.reset();
		setMode(2);
		cart = null;
	}

	public final void showDialog(int i, String s, int j, String s1) {
		GenderDialog gender = new GenderDialog(this, i, s, j, s1);
		ScreenManager.getInstance().show(gender);
	}

	public final void setCart(Vector vector) {
		this.cart = vector;
		MenuUtil.sortByPrice(this.cart);
	}

	private void syncSelection() {
		Vector vector = itemList.entries;
		for (int i = 0; i < vector.size(); i++) {
			ItemEntry entry = (ItemEntry) vector.elementAt(i);
			boolean flag = false;
			for (int j = 0; j < cart.size(); j++) {
				ShopItem item = (ShopItem) cart.elementAt(j);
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
		commands[2] = new ChangePasswordCommand(screen, "Đổi m.khẩu");
		commands[3] = new ChangeAvatarCommand(screen, "Đổi avatar");
		commands[4] = new ViewInfoCommand(screen, "Xem t.tin");
		commands[5] = new CloseMenuCommand(screen, "Đóng");
		ScreenManager.getInstance().show(commands);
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
	static void toggleItem(ShopScreen screen, ShopItem item) {
		boolean found = false;
		int i = 0;
		while (i < screen.cart.size()) {
			ShopItem current = (ShopItem) screen.cart.elementAt(i);
			if (current.slot != item.slot) {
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
		NetworkClient2.getInstance().buyItems(ids);
	}

	static void confirmPurchase(ShopScreen screen) {
		Vector added = new Vector();
		for (int i = 0; i < screen.cart.size(); i++) {
			ShopItem item = (ShopItem) screen.cart.elementAt(i);
			boolean isNew = true;
			for (int j = 0; j < screen.savedItems.size(); j++) {
				ShopItem saved = (ShopItem) screen.savedItems.elementAt(j);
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
		FormDialog dialog = new FormDialog(Resources.defaultFont, 0, "Bạn đã thử: ", false);
		int total = 0;
		int[] ids = new int[added.size()];
		for (int i = 0; i < added.size(); i++) {
			ShopItem item = (ShopItem) added.elementAt(i);
			dialog.addText(Resources.defaultFont, (new StringBuffer()).append(item.name).append(": ").append(item.amount).toString());
			total += item.amount;
			ids[i] = item.price;
		}
		dialog.addText(Resources.defaultFont, (new StringBuffer()).append("Tổng cộng: ").append(total).toString());
		dialog.addText(Resources.defaultFont, "Bạn có muốn mua không?");
		dialog.rightCommand = new ConfirmBuyCommand(screen, "Có", dialog, ids);
		dialog.backCommand = new CancelBuyCommand(screen, "Không", dialog);
		ScreenManager.getInstance().show(dialog);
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
