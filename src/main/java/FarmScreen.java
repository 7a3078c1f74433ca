import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Crop farm screen: shows the plots of a farm (FarmPlotList) growing with time and the tools
 * to plant, harvest and visit friends.
 */
public final class FarmScreen extends BaseScreen {

	private static FarmScreen instance;

	// Tools of the own farm and of a friend's farm: 0 plant, 1 plot action, 3 friends
	static int[] ownFarmTools = { 0, 1, 3 };
	static int[] friendFarmTools = { 1, 3 };

	// Chosen tool and its index in the tool bar
	int tool = 0;
	int toolIndex = 0;

	// Seed picked from the bag for planting
	ImageItem selectedSeed;

	// Images
	private Image background;
	private Image plotImage;
	private Image[] toolIcons = new Image[4];
	Image perishImage;
	Image seedImage;

	// Plot grid
	private static final int CELL_W = 44;
	private static final int CELL_H = 30;
	private int cursor = 0;

	// Command buttons
	private MenuCommand menuCommand;
	private MenuCommand sideMenuCommand;
	private MenuCommand toolCommand;
	private MenuCommand actionCommand;
	private MenuCommand cancelCommand;
	private MenuCommand exitCommand;
	private MenuCommand backHomeCommand;

	// Flash effect progress bar
	private boolean isFlashing = false;
	private int flashProgress = 0;
	private int flashIndex;
	private long flashStartTime;

	public static FarmScreen getInstance() {
		if (instance == null) {
			instance = new FarmScreen();
		}
		return instance;
	}

	/**
	 * Create the command buttons
	 */
	public final void createMenus() {
		menuCommand = new MainMenuCommand(this, "Menu");
		sideMenuCommand = new SideMenuCommand(this, "Menu");
		toolCommand = new ChangeStateCommand(this, "Chọn");
		actionCommand = new PlotActionCommand(this, "Chọn");
		cancelCommand = new BackToToolsCommand(this, "Thôi");
		exitCommand = new ExitConfirmCommand(this, "Thoát");
		backHomeCommand = new ConfirmReturnCommand(this, "Trở về");
	}

	/**
	 * Load the farm images and show the tool bar
	 */
	public final void reset() {
		super.reset();
		background = Resources.loadImage("/farm/farm.dat");
		plotImage = Resources.loadImage("/farm/plot.dat");
		seedImage = Resources.loadImage("/farm/seed.dat");
		perishImage = Resources.loadImage("/farm/perish.dat");
		for (int i = 0; i < toolIcons.length; ++i) {
			toolIcons[i] = Resources.loadImage("/farm/tool" + i + ".dat");
		}
		resetView();
	}

	/**
	 * Cursor on the first plot, tool bar shown
	 */
	public final void resetView() {
		cursor = 0;
		toolIndex = 0;
		isFlashing = false;
		showToolMenu();
	}

	/**
	 * Show the tool bar: arrows pick a tool, "Chọn" takes it
	 */
	public final void showToolMenu() {
		boolean home = FarmPlotList.getInstance().ownFarm;
		if (toolIndex >= (home ? ownFarmTools : friendFarmTools).length) {
			toolIndex = 0;
		}
		selectedSeed = null;
		leftCommand = home ? menuCommand : sideMenuCommand;
		rightCommand = toolCommand;
		backCommand = home ? exitCommand : backHomeCommand;
	}

	/**
	 * A seed was picked from the bag: choose the plots to plant it on
	 */
	public final void enterPlantMode() {
		rightCommand = actionCommand;
		backCommand = cancelCommand;
	}

	private int plotX(int index) {
		return ((GameCanvas.screenWidth - (CELL_W << 2)) >> 1) + (index & 3) * CELL_W;
	}

	private int plotY(int index) {
		return 70 + (index >> 2) * CELL_H;
	}

	public final void paint(Graphics g) {
		g.drawImage(background, 0, 0, 0);

		// Draw plots
		FarmPlotList farm = FarmPlotList.getInstance();
		for (int i = 0, sz = farm.items.size(); i < sz; ++i) {
			TimedItem plot = farm.getItem(i);
			int x = plotX(i);
			int y = plotY(i);
			g.drawImage(plotImage, x, y, 0);
			if (plot.icon != null) {
				g.drawImage(plot.icon, x + (CELL_W >> 1), y + CELL_H - 2, Graphics.BOTTOM | Graphics.HCENTER);
			}
			if (isFlashing && flashIndex == i) {
				UiPainter.drawProgressBar(x, y + CELL_H - 6, flashProgress, g);
			}
		}

		// Draw cursor and the time left to the next stage
		g.setColor(0xFFFF00);
		g.drawRect(plotX(cursor), plotY(cursor), CELL_W - 1, CELL_H - 1);
		TimedItem plot = farm.getItem(cursor);
		if (plot != null && plot.kind > 0 && plot.level < 5) {
			Resources.font.drawText(g, plot.hoursLeft + "h" + plot.minutesLeft + "ph", plotX(cursor), plotY(cursor) - 12, 0);
		}

		// Draw info bar
		UiPainter.drawItemRow(g, farm.ownFarm ? EventHub.session : EventHub.profile, 20, 0);

		// Draw tool bar
		if (rightCommand == toolCommand) {
			int[] tools = farm.ownFarm ? ownFarmTools : friendFarmTools;
			int x = (GameCanvas.screenWidth - tools.length * 36) >> 1;
			int y = GameCanvas.screenHeight - 5 - ScreenManager.barHeight;
			for (int i = 0; i < tools.length; ++i) {
				g.drawRegion(toolIcons[tools[i]], i == toolIndex ? 36 : 0, 0, 36, 32, 0, x, y, Graphics.BOTTOM | Graphics.LEFT);
				x += 36;
			}
		}

		// Draw HUD
		GameHud.getInstance().paint(g);
	}

	public final boolean handleKey(int key) {
		if (rightCommand == toolCommand && (key == -3 || key == -4)) {
			int count = (FarmPlotList.getInstance().ownFarm ? ownFarmTools : friendFarmTools).length;
			toolIndex = (toolIndex + (key == -3 ? count - 1 : 1)) % count;
			return true;
		}
		int next = cursor;
		if (key == -1) {
			next -= 4;
		} else if (key == -2) {
			next += 4;
		} else if (key == -3) {
			--next;
		} else if (key == -4) {
			++next;
		}
		if (next >= 0 && next < FarmPlotList.getInstance().items.size()) {
			cursor = next;
		}
		return true;
	}

	/**
	 * Update the flash effect and the growth of the plots
	 */
	public final void update() {
		super.update();
		if (isFlashing) {
			long time = System.currentTimeMillis() - flashStartTime;
			if (time > 1500L) {
				isFlashing = false;
			} else {
				flashProgress = (int) (time * 100L / 1500L);
			}
		}
		FarmPlotList farm = FarmPlotList.getInstance();
		for (int i = 0, sz = farm.items.size(); i < sz; ++i) {
			TimedItem plot = farm.getItem(i);
			plot.updateTimer();
			plot.updateIcon();
		}
		GameHud.getInstance().update();
	}

	static MenuCommand getActionCommand(FarmScreen farm) {
		return farm.actionCommand;
	}

	static MenuCommand getCancelCommand(FarmScreen farm) {
		return farm.cancelCommand;
	}

	/**
	 * Menu of the own farm
	 */
	static void buildMainMenu(FarmScreen farm) {
		MenuCommand[] menuOptions = new MenuCommand[7];
		menuOptions[0] = new FarmInfoCommand(farm, "Thông tin..");
		menuOptions[1] = new FarmShopCommand(farm, "Cửa hàng");
		menuOptions[2] = new FarmStorageCommand(farm, "Nhà kho");
		menuOptions[3] = new FarmFriendsCommand(farm, "Bạn bè..");
		menuOptions[4] = new FarmTopPlayersCommand(farm, "Top người chơi");
		menuOptions[5] = new FarmTopUpCommand(farm, "Nạp tiền");
		menuOptions[6] = new FarmOtherFunctionsCommand(farm, "Chức năng khác..");
		ScreenManager.getInstance().openMenu(menuOptions);
	}

	/**
	 * Menu of a friend's farm
	 */
	static void buildSideMenu(FarmScreen farm) {
		MenuCommand[] menuOptions = new MenuCommand[6];
		menuOptions[0] = new FarmInfoCommand(farm, "Thông tin..");
		menuOptions[1] = new OpenInboxCommand(farm, "Chat");
		menuOptions[2] = new GiveGiftCommand(farm, "Tặng quà");
		menuOptions[3] = new SideMenuFriendsCommand(farm, "Bạn bè..");
		menuOptions[4] = new FarmTopPlayersCommand(farm, "Top người chơi");
		menuOptions[5] = new OtherFunctionsCommand(farm, "Chức năng khác..");
		ScreenManager.getInstance().openMenu(menuOptions);
	}

	/**
	 * Use the chosen tool on the plot under the cursor: plant the picked seed on an empty plot,
	 * else (after a confirm) harvest or clear the plot
	 */
	static void handleCellAction(FarmScreen farm) {
		TimedItem plot = FarmPlotList.getInstance().getItem(farm.cursor);
		if (plot == null || farm.isFlashing) {
			return;
		}
		if (farm.tool == 0) {
			if (plot.kind != 0) {
				ScreenManager.getInstance().showMessage("Ô đất này đã có cây.");
				return;
			}
			NetworkSender.getInstance().plant(farm.selectedSeed.imageId, plot.slot);
			startFlashForCell(farm, farm.cursor);
		} else if (plot.kind == 0) {
			ScreenManager.getInstance().showMessage("Ô đất trống.");
		} else {
			ScreenManager.getInstance().showConfirm(plot.kind < 0 ? "Dọn ô đất này?" : "Thu hoạch ô đất này?",
					new HarvestOrClearAction(farm, plot, farm.cursor));
		}
	}

	/**
	 * Start flash effect
	 */
	static void startFlashForCell(FarmScreen farm, int index) {
		farm.isFlashing = true;
		farm.flashProgress = 0;
		farm.flashStartTime = System.currentTimeMillis();
		farm.flashIndex = index;
	}

	/**
	 * Show the farm shop at its current tab, asking the server for the tab's list first
	 */
	static void openShop() {
		FarmShopScreen shop = FarmShopScreen.getInstance();
		int tab = shop.selectedIndex;
		if (!ListBuilder.isLoaded(tab)) {
			ScreenManager.getInstance().showDialog();
			NetworkSender.getInstance().requestShopTab(tab);
			return;
		}
		shop.setItems(ListBuilder.getTiles(tab));
		if (!ScreenManager.isCurrentScreen(shop)) {
			ScreenManager.getInstance().pushScreen(shop);
		}
	}
}
