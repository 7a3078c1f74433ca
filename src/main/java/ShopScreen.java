/*
 * Full-screen wardrobe screen that paints the background, the player's row, an experience line and
 * the cart's items, and opens a shop or bag list panel over itself. Both panels are built on first
 * use and share one ItemPaginator, which is refilled from tradeItems each time and highlighted by
 * matching ids against the cart. Try-on works on the cart: saveCart snapshots it into savedItems,
 * toggleItem edits it per slot, and confirmPurchase compares it with the snapshot to offer a
 * purchase or roll back. Package-level static methods expose private state and steps to other
 * classes.
 */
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
	private ListPanel shopPanel;
	private ListPanel bagPanel;
	private ItemPaginator itemList;
	/**
	 * Items drawn by paint; setCart and reset replace this Vector, while toggleItem and
	 * restoreCart change it in place.
	 */
	private Vector cart = new Vector();
	/**
	 * Set to 0 by openShopPanel, 1 by openBagPanel and 2 by reset; paint and setMode both branch
	 * on it.
	 */
	private int mode;
	private MenuCommand menuCommand;
	private MenuCommand closeCommand;
	private Image[] images = new Image[3];
	private int imageY;
	private int imageX;
	/**
	 * Row height shared by both list panels; the paginator is this much shorter than the panel's
	 * inner height.
	 */
	private static int rowHeight = 35;
	public byte playerGender = 0;
	static Image selectedIcon;

	public ShopScreen() {
		screenX = 0;
		screenY = 0;
		width = GameCanvas.screenWidth;
		height = GameCanvas.screenHeight;
		// The panel sits 70 pixels from the left with a 5-pixel right margin and takes three
		// quarters of the height above the bar, centered in it. With a 320-pixel screen and a
		// 40-pixel bar it is 210 tall at y 35.
		panelX = 70;
		panelWidth = GameCanvas.screenWidth - 5 - panelX;
		panelHeight = (GameCanvas.screenHeight - ScreenManager.barHeight) * 3 / 4;
		panelY = (GameCanvas.screenHeight - ScreenManager.barHeight - panelHeight) >> 1;
		menuCommand = new ShopMenuCommand(this, "Menu");
		leftCommand = menuCommand;
		closeCommand = new CloseShopCommand(this, "Đóng");
		backCommand = closeCommand;
		// selectedIcon is static, so it is loaded once and shared by every instance.
		if (selectedIcon == null)
			selectedIcon = Resources.loadImage("/ch1.dat");
		if (images[0] == null)
			images[0] = Resources.loadImage("/fashion/shirt.dat");
		if (images[1] == null)
			images[1] = Resources.loadImage("/fashion/hair.dat");
		if (images[2] == null)
			images[2] = Resources.loadImage("/fashion/eye.dat");
		// The background is bottom-aligned and centered horizontally.
		imageY = GameCanvas.screenHeight - Resources.background.getHeight();
		imageX = (GameCanvas.screenWidth - Resources.background.getWidth()) >> 1;
	}

	public final void setMode(int mode) {
		this.mode = mode;
		// Mode 0 and unknown values only store the mode; 1 restores the menu key; 2 also restores
		// the close key as the back command.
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
		// Shows raw quantity over nextLevelExp while quantity is below price; otherwise both are
		// offset by price, so quantity 150, price 100 and nextLevelExp 300 show 50/200.
		if (session.quantity < session.price)
			Resources.font.drawText(graphics,
					(new StringBuffer()).append("Kinh nghiệm: ").append(session.quantity).append("/").append(session.nextLevelExp).toString(), 20,
					45, EmoticonFont.ALIGN_LEFT);
		else
			Resources.font.drawText(graphics,
					(new StringBuffer()).append("Kinh nghiệm: ").append(session.quantity - session.price).append("/")
							.append(session.nextLevelExp - session.price).toString(),
					20, 45, EmoticonFont.ALIGN_LEFT);
		boolean centered = mode == 2;
		// In mode 2 the cart is centered as a 60-pixel-wide block; otherwise it sits 10 pixels
		// from the left. In both cases it is 183 pixels below the background's top.
		int cartY = imageY + 183;
		int cartX;
		if (centered)
			cartX = (GameCanvas.screenWidth - 60) >> 1;
		else
			cartX = 10;
		if (cart != null && !cart.isEmpty())
			UiPainter.drawItemList(cart, graphics, cartX + 9, cartY + 6);
		// The title is drawn only in modes 0 and 1, centered over the list panel.
		switch (mode) {
		case 0:
		case 1:
			Resources.boldFont.drawAligned(graphics, title, panelX + (panelWidth >> 1), panelY, EmoticonFont.ALIGN_CENTER, 2);
			return;

		case 2:
		default:
			return;
		}
	}

	/**
	 * Empty override, so the base easing of currentPos never runs for this screen.
	 */
	public final void update() {
	}

	/**
	 * Reports every key as handled without acting on it.
	 */
	public final boolean handleKey(int i) {
		return true;
	}

	public final void openShopPanel(Vector items, byte tab) {
		int tabIndex;
		// Map the server's tab code to the panel's tab index
		switch (tab) {
		case 1:
			tabIndex = 2;
			break;

		case 2:
			tabIndex = 0;
			break;

		case 3:
			tabIndex = 1;
			break;

		default:
			tabIndex = 0;
			break;
		}
		// Passed as each entry's height: 52 pixels plus one font line.
		int listY = 52 + Resources.font.getCharHeight();
		title = "CỬA HÀNG";
		ScreenManager.getInstance().hideDialog();
		tradeItems = items;
		// Built once; later calls reuse it with its bound commands and only refill the list.
		if (shopPanel == null) {
			shopPanel = new ListPanel(panelX, panelY, panelWidth, panelHeight, rowHeight);
			shopPanel.setImages(images);
			shopPanel.onDown = new FocusShopListAction(this);
			shopPanel.onPrevious = new ShopPrevTabAction(this);
			shopPanel.onNext = new ShopNextTabAction(this);
			shopPanel.leftCommand = new TryOnCommand(this, "Thử");
			shopPanel.rightCommand = new BuyConfirmCommand(this, "Mua");
			shopPanel.backCommand = new CancelTradeCommand(this, "Thôi");
		}
		fillItemList(50, listY);
		// The same paginator object is attached to whichever panel is opened.
		shopPanel.childPanel = itemList;
		shopPanel.selectedIndex = tabIndex;
		itemList.setFocused(false);
		// Mode 0 keeps the current soft keys and makes paint draw the title.
		setMode(0);
		ScreenManager.getInstance().pushDialog(shopPanel);
	}

	private void fillItemList(int entryWidth, int entryHeight) {
		int size;
		ItemSlotView entry;
		if (itemList == null)
			itemList = new ItemPaginator(5, 5, panelWidth - 10, (panelHeight - 10) - rowHeight);
		// tradeItems must be set before this call; each item is wrapped in a new entry, and
		// highlights are then recomputed against the cart.
		itemList.clear();
		size = tradeItems.size();
		for (int k = 0; k < size; k++) {
			ClothingItem item = (ClothingItem) tradeItems.elementAt(k);
			(entry = new ItemSlotView(this, null)).width = entryWidth;
			entry.height = entryHeight;
			entry.item = item;
			itemList.addEntry(entry);
		}

		syncSelection();
	}

	public final void openBagPanel(Vector items, byte tab) {
		int tabIndex;
		// Map the server's tab code to the panel's tab index
		switch (tab) {
		case 1:
			tabIndex = 2;
			break;

		case 2:
			tabIndex = 0;
			break;

		case 3:
			tabIndex = 1;
			break;

		default:
			tabIndex = 0;
			break;
		}
		int listY = 52 + Resources.font.getCharHeight();
		title = "TÚI ĐỒ";
		ScreenManager.getInstance().hideDialog();
		tradeItems = items;
		// Unlike the shop panel, no left command is set on this panel.
		if (bagPanel == null) {
			bagPanel = new ListPanel(panelX, panelY, panelWidth, panelHeight, rowHeight);
			bagPanel.setImages(images);
			bagPanel.onDown = new BagSelectListener(this);
			bagPanel.onPrevious = new BagPrevTabAction(this);
			bagPanel.onNext = new BagNextTabAction(this);
			bagPanel.rightCommand = new EquipItemCommand(this, "Mặc");
			bagPanel.backCommand = new SubmitSelectionCommand(this, "Đóng");
		}
		fillItemList(50, listY);
		bagPanel.childPanel = itemList;
		bagPanel.selectedIndex = tabIndex;
		itemList.setFocused(false);
		// Mode 1 restores the menu key as the left command.
		setMode(1);
		ScreenManager.getInstance().pushDialog(bagPanel);
	}

	public final void onEnter() {
		Resources.clearCache();
	}

	public final void reset() {
		super.reset();
		// Mode 2 centers the cart in paint and restores both screen keys, and the screen restarts
		// with an empty cart.
		setMode(2);
		cart = new Vector();
	}

	public final void showDialog(int firstValue, String firstText, int secondValue, String secondText) {
		GenderDialog gender = new GenderDialog(this, firstValue, firstText, secondValue, secondText);
		ScreenManager.getInstance().pushDialog(gender);
	}

	/**
	 * Keeps the caller's Vector rather than a copy, so sorting it by layer reorders the caller's
	 * list too.
	 */
	public final void setCart(Vector items) {
		this.cart = items;
		MenuUtil.sortByLayer(this.cart);
	}

	/**
	 * Highlights each entry whose item id appears in the cart; the cost is entries times cart
	 * size.
	 */
	private void syncSelection() {
		Vector entries = itemList.entries;
		for (int i = 0; i < entries.size(); i++) {
			ItemSlotView entry = (ItemSlotView) entries.elementAt(i);
			boolean inCart = false;
			for (int j = 0; j < cart.size(); j++) {
				ClothingItem item = (ClothingItem) cart.elementAt(j);
				if (item.id == entry.item.id) {
					inCart = true;
					break;
				}
			}

			entry.highlighted = inCart;
		}

	}

	// Cart contents before the player started trying items on
	Vector savedItems = new Vector();

	/**
	 * Refills the existing cart Vector from the snapshot, so every holder of the cart reference
	 * sees the change.
	 */
	private void restoreCart() {
		cart.removeAllElements();
		for (int i = 0; i < savedItems.size(); i++)
			cart.addElement(savedItems.elementAt(i));

	}

	static void showMainMenu(ShopScreen screen) {
		MenuCommand[] commands = new MenuCommand[6];
		commands[0] = new OpenShopCommand(screen, "Cửa hàng");
		commands[1] = new OpenBagCommand(screen, "Túi đồ");
		commands[2] = new OpenPasswordDialogCommand("Đổi m.khẩu");
		commands[3] = new ChangeAvatarCommand(null, "Đổi avatar");
		commands[4] = new ViewOwnInfoCommand(null, "Xem t.tin");
		commands[5] = new MenuCloseCommand("Đóng");
		ScreenManager.getInstance().openMenu(commands);
	}

	/**
	 * Replaces the snapshot's contents with the cart's current elements; a null cart leaves the
	 * snapshot unchanged.
	 */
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

	static ListPanel getShopPanel(ShopScreen screen) {
		return screen.shopPanel;
	}

	static ItemPaginator getItemList(ShopScreen screen) {
		return screen.itemList;
	}

	// Replaces the cart item in the same slot, removes it if it is the same item, or adds it
	static void toggleItem(ShopScreen screen, ClothingItem item) {
		boolean found = false;
		int i = 0;
		while (i < screen.cart.size()) {
			ClothingItem current = (ClothingItem) screen.cart.elementAt(i);
			if (current.slot != item.slot) {
				i++;
				continue;
			}
			if (current.id == item.id)
				screen.cart.removeElementAt(i);
			else
				screen.cart.setElementAt(item, i);
			found = true;
			break;
		}
		// Only the first cart item with the same slot is considered; sorting is needed only after
		// an append, since a replacement keeps the slot's position.
		if (!found) {
			screen.cart.addElement(item);
			MenuUtil.sortByLayer(screen.cart);
		}
	}

	static void refreshSelection(ShopScreen screen) {
		screen.syncSelection();
	}

	/**
	 * The screen argument is unused; the ids go straight to the request sender.
	 */
	static void buyItems(ShopScreen screen, int[] ids) {
		GameRequestSender.getInstance().buyItems(ids);
	}

	static void confirmPurchase(ShopScreen screen) {
		Vector added = new Vector();
		// An item counts as new only when that same object is absent from the snapshot, compared
		// by reference rather than by id; items removed since the snapshot are not listed.
		for (int i = 0; i < screen.cart.size(); i++) {
			ClothingItem item = (ClothingItem) screen.cart.elementAt(i);
			boolean isNew = true;
			for (int j = 0; j < screen.savedItems.size(); j++) {
				ClothingItem saved = (ClothingItem) screen.savedItems.elementAt(j);
				if (saved == item) {
					isNew = false;
					break;
				}
			}
			if (isNew)
				added.addElement(item);
		}
		// With nothing new, the try-on is undone by restoring the snapshot, and no dialog appears.
		if (added.isEmpty()) {
			screen.restoreCart();
			return;
		}
		FormDialog dialog = new FormDialog(Resources.font, 0, "Bạn đã thử: ", false);
		// Lists each new item with its label and price and sums them: two items at 30 and 50 give
		// a total of 80 and both ids, which the yes command receives.
		int total = 0;
		int[] ids = new int[added.size()];
		for (int i = 0; i < added.size(); i++) {
			ClothingItem item = (ClothingItem) added.elementAt(i);
			dialog.addText(Resources.font, (new StringBuffer()).append(item.label).append(": ").append(item.price).toString());
			total += item.price;
			ids[i] = item.id;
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

	static ListPanel getBagPanel(ShopScreen screen) {
		return screen.bagPanel;
	}

	static Vector getCart(ShopScreen screen) {
		return screen.cart;
	}

}
