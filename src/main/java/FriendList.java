/*
 * Shows one shared, scrollable screen of player records as friends, top players, suggested friends
 * or gift recipients, and changes its title and soft-key commands by mode. setMode picks the
 * commands and reset sizes the viewport and restores the selection. handleKey moves the selection
 * with wraparound, and updateScroll sets targetPos so the highlighted row fits the viewport. paint
 * draws the rows offset by currentPos. Static helpers called from commands filter by name, confirm
 * neighbor requests, open the menu, toggle gift recipients against the inventory count and build
 * the gift confirmation.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FriendList extends BaseScreen {
	/**
	 * Creates the single instance on the first call and returns that same object on every later
	 * call.
	 */
	public static FriendList getInstance() {
		if (instance == null) {
			instance = new FriendList();
		}
		return instance;
	}

	private FriendList() {
		// rowHeight is static and comes from the default avatar's height, so every row uses that
		// height even when a player's own avatar differs.
		rowHeight = Resources.defaultAvatar.getHeight();
		this.closeCommand = new NavigateCommand(this, "Đóng");
		// Back and close share one command object, so both keys act the same way.
		this.backCommand = this.closeCommand;
		this.font = Resources.font;
		this.visitFarmCommand = new VisitFriendCommand(this, "Thăm nông trại");
		this.addFriendCommand = new AddNeighborCommand(this, "Kết bạn");
		this.menuCommand = new FriendListMenuCommand(this, "Menu");
		this.leftCommand = this.menuCommand;
	}

	public final void reset() {
		this.currentPos = 0;
		this.width = GameCanvas.screenWidth - 2 * this.margin;
		this.topOffset = ScreenManager.barHeight;
		// topOffset equals barHeight, so the bar height is subtracted twice, once for the top bar
		// and once for the bottom command bar; a 320-pixel screen with a 20-pixel bar leaves 280.
		this.height = GameCanvas.screenHeight - ScreenManager.barHeight - this.topOffset;
		// Modes 1 and 3 restore the index that onEnter saved, and fall back to the first row if
		// the list has shrunk below it.
		if (this.mode == 1 || this.mode == 3) {
			this.selectedIndex = EventHub.friendScrId;
			if (this.selectedIndex > this.items.size() - 1) {
				this.selectedIndex = 0;
			}
		} else {
			this.selectedIndex = 0;
		}
		this.updateScroll();
	}

	private void updateScroll() {
		// Starts from the current scroll, so targetPos changes only when the selected row is out
		// of view.
		this.targetPos = this.currentPos;
		// The selected row's top on screen, with 3 pixels allowed for the highlight border; for
		// rowHeight 40, index 5 and currentPos -100 it is 46*5-100-3 = 127.
		int offset = (rowHeight + 6) * this.selectedIndex
				+ this.currentPos - 3;
		int itemHeight = rowHeight + 6;
		// A row above the view scrolls down until its top reaches 0; a row below scrolls up by its
		// overflow, so offset 250, itemHeight 46 and height 280 lower the target by 16.
		if (offset < 0) {
			this.targetPos -= offset;
		} else if (offset + itemHeight > this.height) {
			this.targetPos -= offset + itemHeight - this.height;
		}
	}

	public final void update() {
		this.animate();
	}

	public final void paint(Graphics g) {
		// draw background
		g.drawImage(Resources.background, 0, 0, 0);
		// The extra tile covers the leftover strip when the screen width is not a multiple of the
		// tile width.
		for (int i = 0, x = 0; i < GameCanvas.screenWidth
				/ Resources.barTile.getWidth() + 1; ++i) {
			g.drawImage(Resources.barTile, x, 0, 0);
			x += Resources.barTile.getWidth();
		}

		UiPainter.drawTopBar(g, ScreenManager.barHeight);
		Resources.font.drawText(g, this.title + " (" + (this.selectedIndex + 1) + "/"
				+ this.items.size() + ")", GameCanvas.centerX, 3,
				EmoticonFont.ALIGN_CENTER);

		// draw content
		int itemCount = this.items.size();
		// Clips to the area between the bars and moves the origin to the list top, so row y values
		// start at 0; the translate is undone after the loop.
		g.setClip(0, ScreenManager.barHeight, GameCanvas.screenWidth, GameCanvas.screenHeight
				- (ScreenManager.barHeight << 1));
		g.translate(0, ScreenManager.barHeight);
		
		for (int i = 0; i < itemCount; ++i) {
			PlayerRecord item = (PlayerRecord) this.items.elementAt(i);
			int avatarId = item.grade;
			// Each row takes rowHeight plus 6 pixels of spacing, shifted by currentPos, which is
			// negative once the list is scrolled down.
			int itemY = (rowHeight + 6) * i + this.currentPos;
			// Rows wholly above the view are skipped, and the first row that starts below the view
			// ends the loop because every later row lies lower still.
			if (itemY + rowHeight >= 0) {
				if (itemY > this.height) {
					break;
				}
				// The avatar is looked up by the record's grade value, and the default avatar is
				// used when no image comes back.
				Image avatar = Resources.getImage(avatarId);
				if (avatar == null) {
					avatar = Resources.defaultAvatar;
				}
				// Recipient mode shifts the row 16 pixels right for a checkbox, drawn with anchor
				// 6 (LEFT|VCENTER) at mid-avatar height.
				if (this.mode == 3) {
					if (this.selected[i]) {
						g.drawImage(selectedIcon, this.margin, itemY + avatar.getHeight() / 2, 6);
					} else {
						g.drawImage(unselectedIcon, this.margin, itemY + avatar.getHeight() / 2, 6);
					}
					g.drawImage(avatar, this.margin + 16, itemY, 20);
					this.font.drawText(g, item.name, this.margin
							+ 16 + 40 + 3, itemY, EmoticonFont.ALIGN_LEFT);
					// Text starts 40 pixels past the avatar's left edge plus 3 pixels of gap, and
					// the second line sits one character height plus 6 below the name.
					this.font.drawText(g, "Cấp độ: " + item.itemId, this.margin + 16
							+ 40 + 3, itemY + this.font.getCharHeight() + 6,
							EmoticonFont.ALIGN_LEFT);
					if (i == this.selectedIndex) {
						g.setColor(ScreenManager.borderColor);
						g.drawRect(this.margin - 3, itemY - 3,
								this.width + 5, rowHeight + 5);
					}
				} else {
					g.drawImage(avatar, this.margin, itemY, 20);
					this.font.drawText(g, item.name, this.margin + 40 + 3, itemY,
							EmoticonFont.ALIGN_LEFT);
					this.font.drawText(g, "Cấp độ: " + item.itemId, this.margin
							+ 40 + 3, itemY + this.font.getCharHeight() + 6,
							EmoticonFont.ALIGN_LEFT);
					if (i == this.selectedIndex) {
						g.setColor(ScreenManager.borderColor);
						g.drawRect(this.margin - 3, itemY - 3,
								this.width + 5, rowHeight + 5);
					}
					// The online or offline marker is drawn 19 pixels in from the right edge and
					// centred on the row.
					if (item.active) {
						g.drawImage(Resources.onlineIcon,
							this.margin + this.width - 16 - 3, itemY + (rowHeight >> 1),
							6);
					} else {
						g.drawImage(Resources.offlineIcon,
							this.margin + this.width - 16 - 3, itemY + (rowHeight >> 1),
							6);
					}
				}
			}
		}

		g.translate(0, -ScreenManager.barHeight);
	}

	/**
	 * Codes -1 and -2 move the selection up and down and wrap at either end; every key returns
	 * true.
	 */
	public final boolean handleKey(int keyCode) {
		switch (keyCode) {
			case -1 : {
				if (this.selectedIndex > 0) {
					--this.selectedIndex;
				} else {
					this.selectedIndex = this.items.size() - 1;
				}
				this.updateScroll();
				break;
			}
			case -2 : {
				if (this.selectedIndex < this.items.size() - 1) {
					++this.selectedIndex;
				} else {
					this.selectedIndex = 0;
				}
				this.updateScroll();
				break;
			}
		}
		return true;
	}

	/**
	 * reset reads mode, so this must run first. Mode 3 loads the checkbox icons only once and
	 * builds new toggle and send commands on each call.
	 */
	public final void setMode(int mode) {
		this.mode = mode;
		switch (mode) {
			case 1 : {
				this.title = "Bạn của tôi";
				this.rightCommand = this.visitFarmCommand;
				this.leftCommand = this.menuCommand;
				break;
			}
			case 2 : {
				this.title = "Top người chơi";
				this.rightCommand = this.addFriendCommand;
				this.leftCommand = this.menuCommand;
				break;
			}
			case 3 : {
				this.title = "Chọn bạn để tặng";
				this.leftCommand = null;
				if (unselectedIcon == null) {
					unselectedIcon = Resources.loadImage("/ch0.dat");
				}
				if (selectedIcon == null) {
					selectedIcon = Resources.loadImage("/ch1.dat");
				}
				this.rightCommand = new ToggleRecipientCommand(this, "Chọn");
				this.leftCommand = new SendGiftCommand(this, "Tặng");
				break;
			}
			case 4 : {
				this.title = "Bạn đề nghị";
				this.rightCommand = this.addFriendCommand;
				this.leftCommand = this.menuCommand;
				break;
			}
		}
	}

	/**
	 * Counts the checked recipients.
	 */
	private int countSelected() {
		int count = 0;
		for (int i = 0; i < this.selected.length; ++i) {
			if (this.selected[i]) {
				++count;
			}
		}
		return count;
	}

	/**
	 * Stores the selection so that reset can restore it in modes 1 and 3.
	 */
	public final void onEnter() {
		Resources.clearCache();
		EventHub.saveFriendScroll(this.selectedIndex);
	}

	/**
	 * Returns false without a dialog when the list is empty; otherwise it asks about the selected
	 * record and attaches yes/no commands after pushing the dialog.
	 */
	static boolean confirmNeighbor(FriendList friendList) {
		if (friendList.items.isEmpty()) {
			return false;
		}
		PlayerRecord friend = (PlayerRecord) friendList.items
				.elementAt(friendList.selectedIndex);
		FormDialog dialog = new FormDialog(Resources.font, 0,
				"Bạn muốn trở thành hàng xóm của " + friend.name + "?", false);
		ScreenManager.getInstance().pushDialog(dialog);

		dialog.rightCommand = new YesCommand(friendList, "Có", dialog, friend);
		dialog.backCommand = new DialogDismissCommand(dialog, "Thôi");
		return true;
	}

	/**
	 * Mode 1 shows the six base entries followed by invite and remove; every other mode shows only
	 * the six.
	 */
	static void showMenu(FriendList friendList) {
		MenuCommand[] baseMenu = new MenuCommand[]{
			new SearchFriendsCommand(friendList, "Tìm kiếm"),
			new FriendInfoCommand(friendList, "Xem t.tin"),
			new GiftToFriendCommand(friendList, "Tặng quà"),
			new FriendChatCommand(friendList, "Chat"),
			new MessageCommand(friendList, "Nhắn tin"),
			new RefreshFriendListCommand(friendList, "Cập nhật d.sách")};
		if (friendList.mode == 1) {
			InviteNeighborCommand inviteCommand = new InviteNeighborCommand("Kết bạn với");
			RemoveFriendCommand removeCommand = new RemoveFriendCommand(
					friendList, "Xóa bạn");
			MenuCommand[] combined = new MenuCommand[baseMenu.length + 2];
			System.arraycopy(baseMenu, 0, combined, 0, baseMenu.length);
			combined[combined.length - 2] = inviteCommand;
			combined[combined.length - 1] = removeCommand;
			ScreenManager.getInstance().openMenu(combined);
		}
		if (friendList.mode != 1) {
			ScreenManager.getInstance().openMenu(baseMenu);
		}
	}

	/**
	 * Keeps records whose name contains the query as a case-sensitive substring, and saves
	 * whatever list was showing in backupItems. It then returns the selection and scroll to the
	 * top.
	 */
	static void filter(FriendList friendList, String query) {
		Vector filtered = new Vector();
		int count = friendList.items.size();
		for (int i = 0; i < count; ++i) {
			PlayerRecord item = (PlayerRecord) friendList.items.elementAt(i);
			if (item.name.indexOf(query) != -1) {
				filtered.addElement(item);
			}
		}
		friendList.backupItems = friendList.items;
		friendList.items = filtered;
		friendList.selectedIndex = 0;
		friendList.targetPos = 0;
		friendList.currentPos = 0;
	}

	static Vector getBackup(FriendList friendList) {
		return friendList.backupItems;
	}

	/**
	 * Sets the backup to null and returns that null.
	 */
	static Vector clearBackup(FriendList friendList, Vector empty) {
		return friendList.backupItems = null;
	}

	static MenuCommand getCloseCommand(FriendList friendList) {
		return friendList.closeCommand;
	}

	/**
	 * The input panel is one text line plus 10 pixels tall and 20 pixels narrower than the dialog;
	 * the search command gets both so it can read the query.
	 */
	static void showSearch(FriendList friendList) {
		FormDialog dialog = new FormDialog(Resources.boldFont, 0, "Tìm kiếm", false);
		SlidingPanel panel = new SlidingPanel();
		panel.height = Resources.font.getCharHeight() + 10;
		panel.width = dialog.width - 20;
		dialog.addInput(null, panel);
		dialog.rightCommand = new FilterFriendsCommand(friendList, "Tìm", dialog,
				panel);
		ScreenManager.getInstance().pushDialog(dialog);
	}

	/**
	 * Flips the checkbox on the current row. If that checks a row and the total passes the
	 * inventory panel's count, a message is shown and the row is unchecked again; with a count of
	 * 2, a third check is reverted.
	 */
	static void toggleSelected(FriendList friendList) {
		if (friendList.selected != null) {
			friendList.selected[friendList.selectedIndex] = !friendList.selected[friendList.selectedIndex];
		}
		if (friendList.selected[friendList.selectedIndex]) {
			int count = friendList.countSelected();
			int maxGift = InventoryPanel.getInstance().getSelectedCount();
			if (count > maxGift) {
				ScreenManager.getInstance().showMessage("Số lượng không đủ để tặng.");
				friendList.selected[friendList.selectedIndex] = false;
			}
		}
	}

	/**
	 * Does nothing when no row is checked. Otherwise it collects names and ids in list order, so
	 * selected must line up with items by index, and builds "Tặng <item> cho A, B?" for the
	 * confirmation.
	 */
	static void showGiftDialog(FriendList friendList) {
		ImageItem selectedItem = InventoryPanel.getInstance().getSelectedItem();
		int count = friendList.countSelected();
		if (count == 0) {
			return;
		}
		String[] names = new String[count];
		int[] friendIds = new int[count];
		int idx = 0;
		for (int i = 0; i < friendList.selected.length; ++i) {
			if (friendList.selected[i]) {
				PlayerRecord item = (PlayerRecord) friendList.items.elementAt(i);
				names[idx] = item.name;
				friendIds[idx] = item.id;
				++idx;
			}
		}
		String confirmText = "Tặng " + selectedItem.label + " cho " + names[0];
		for (int i = 1; i < count; ++i) {
			confirmText = confirmText + ", " + names[i];
		}
		confirmText = confirmText + "?";
		ScreenManager.getInstance().showConfirm(confirmText, new GiftSender(friendList, selectedItem,
				friendIds));
	}

	private final MenuCommand visitFarmCommand;
	private final MenuCommand addFriendCommand;
	private final MenuCommand menuCommand;
	private final MenuCommand closeCommand;
	private EmoticonFont font;

	private String title;
	public int mode;
	/**
	 * Package-visible so the static helpers and commands can read the current row.
	 */
	int selectedIndex;
	private int margin = 10;
	private int topOffset;
	public Vector items = new Vector();
	/**
	 * Parallel to items by index and read in mode 3.
	 */
	public boolean[] selected;
	private static Image unselectedIcon;
	private static Image selectedIcon;
	private static int rowHeight;
	private static FriendList instance;
	/**
	 * The list shown before the last filter, read by getBackup.
	 */
	private Vector backupItems;
}
