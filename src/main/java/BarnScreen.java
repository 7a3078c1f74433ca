/*
 * Runs a barn view in which animal sprites wander inside two rectangular sheds, with a camera that
 * either follows the selected animal or is steered by held keys. The screen is a singleton: reset
 * loads images and commands, reloadAnimals builds sprites from EventHub.items, and update, animate
 * and paint then run each frame. The mode field picks how keys are handled, how the camera moves
 * and which overlay is drawn. Feeding, medicine, selling and harvesting go through confirm dialogs
 * or request senders, while methods such as setPosition, onStop, onSelect, onIndex and setColor
 * update product icons and animals from outside. selectedIndex, animals, items and drawOrder are
 * shared by all of these and must stay consistent.
 */
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Barn screen: shows the animals in their sheds and handles feeding, healing,
 * selling and harvesting.
 */
public final class BarnScreen extends BaseScreen implements ValueCallback {

	/**
	 * Created once by getInstance and then reused, so fields keep their values between visits;
	 * reset reinitialises the per-visit state.
	 */
	private static BarnScreen instance;
	/**
	 * 0 browse, 1 free view, 2 icon menu, 3 info box; only setState writes it, so the soft-key
	 * commands change together with the mode.
	 */
	private int mode = 0;

	// Images
	private Image barnBackground;
	private Image fenceImage;
	private Image healthyAnimalImage;
	private Image happyAnimalImage;
	private Image sickAnimalImage;
	/**
	 * Static so other classes can draw sheds, roofs and doors; set by reset and set to null again
	 * by onEnter.
	 */
	public static Image shedImage;
	public static Image roofImage;
	public static Image doorImage;

	// Entity collections
	private Vector animals;
	/**
	 * Product icons (DamageText), one per product type, whose damage field holds the product
	 * count.
	 */
	private Vector items;
	private Sprite camera;
	/**
	 * Indices into animals sorted by posY for painting; reloadAnimals sizes it to the animal
	 * count.
	 */
	private byte[] drawOrder;
	private int mapWidth;
	private int mapHeight;

	// Shed bounds, one entry per shed
	public int[] offsetX = new int[2];
	public int[] offsetY = new int[2];
	public int[] rangeX = new int[2];
	public int[] rangeY = new int[2];

	// Index of the selected animal
	public int selectedIndex = 0;
	private Random random;

	// Horizontal camera scrolling
	private int targetX;
	public int cameraX;
	/**
	 * Carries the sub-pixel remainder of the horizontal ease, in sixteenths of a pixel.
	 */
	private int cameraVelocityX;
	private int cameraStepX;

	// Display state
	private String[] animalDescription;
	public boolean isHomeMode = true;
	/**
	 * Highlighted icon in menu mode, wrapping over 5 home icons or 2 farm icons.
	 */
	int menuSelection = 0;
	public boolean isActive = true;
	/**
	 * True for 1500 ms after startFlash; while set, feeding and medicine are refused and a
	 * progress bar is drawn.
	 */
	boolean isFlashing = false;
	public boolean isLoadingShown = false;
	
	// Command buttons
	private MenuCommand menuCommand;
	private MenuCommand exitCommand;
	private MenuCommand selectCommand;
	private MenuCommand cancelCommand;
	private MenuCommand confirmCommand;
	private MenuCommand dismissCommand;
	private MenuCommand backHomeCommand;

	// Flash effect progress bar
	private int flashProgress = 0;
	/**
	 * Animal index whose progress bar is drawn; paint compares it with drawOrder entries.
	 */
	private int flashIndex;
	private long flashStartTime;

	// Menu icons
	private Image[] homeMenuIcons = new Image[5];
	private Image[] farmMenuIcons = new Image[2];

	/**
	 * Built on the first showLoading call and reused afterwards.
	 */
	public FormDialog loadingPopup = null;

	/**
	 * Get singleton instance
	 */
	public static BarnScreen getInstance() {
		// Lazy creation, so the constructor, and its listener registration, runs only once.
		if (instance == null) {
			instance = new BarnScreen();
		}
		return instance;
	}

	/**
	 * Private constructor - initializes menu icons and event listeners
	 */
	private BarnScreen() {
		// Load menu icons
		homeMenuIcons[0] = Resources.iconFeed;
		homeMenuIcons[1] = Resources.iconBuy;
		homeMenuIcons[2] = Resources.iconSell;
		homeMenuIcons[3] = Resources.iconHarvest;
		homeMenuIcons[4] = Resources.iconHeal;
		farmMenuIcons[0] = Resources.iconFeed;
		farmMenuIcons[1] = Resources.iconBuy;

		// Initialize event hub listeners
		ReloadAnimalsAction refreshAction = new ReloadAnimalsAction(this);
		ReloadAnimalsAction panelCallback = new ReloadAnimalsAction(this);
		EventHub.putScreen(panelCallback, 1);
		EventHub.putScreen(panelCallback, 0);
		EventHub.putScreen(refreshAction, 2);

		// Seeded from the clock so placement and wandering differ between runs.
		random = new Random(System.currentTimeMillis());

		// Initialize barn shed boundaries (two sheds)
		offsetX[0] = 17;
		offsetY[0] = 103;
		rangeX[0] = 148;
		rangeY[0] = 172;
		offsetX[1] = 222;
		offsetY[1] = 152;
		rangeX[1] = 97;
		rangeY[1] = 107;
	}

	/**
	 * Reset and initialize barn screen
	 */
	public final void reset() {
		// Initialize commands
		ScreenManager.loadingProgress = 1;
		menuCommand = new BarnMenuCommand(this, "Menu");
		exitCommand = new BarnExitCommand(this, "Thoát");
		selectCommand = new SelectCommand(this, "Chọn");
		cancelCommand = new DismissCommand(this, "Thôi");
		confirmCommand = new ConfirmCommand(this, "Chọn");
		dismissCommand = new DismissCommand(this, "Thôi");
		backHomeCommand = new BarnReturnHomeCommand(this, "Trở về");

		ScreenManager.loadingProgress = 2;
		// The left soft key opens the menu built by buildMenu.
		leftCommand = menuCommand;
		// Guard so that repeated resets do not register this screen twice.
		if (!EventHub.listeners.contains(this)) {
			EventHub.listeners.addElement(this);
		}

		currentPos = 0;
		cameraX = 0;

		// Load barn resources
		barnBackground = Resources.loadImage("/barn/barn.dat");
		fenceImage = Resources.loadImage("/barn/fence.dat");

		ScreenManager.loadingProgress = 4;
		healthyAnimalImage = Resources.loadImage("/barn/14.dat");
		happyAnimalImage = Resources.loadImage("/barn/12.dat");

		ScreenManager.loadingProgress = 6;
		sickAnimalImage = Resources.loadImage("/barn/13.dat");
		Image cameraImage = Resources.loadImage("/barn/camera.dat");
		shedImage = Resources.loadImage("/barn/3.dat");
		roofImage = Resources.loadImage("/barn/2.dat");
		doorImage = Resources.loadImage("/barn/1.dat");

		ScreenManager.loadingProgress = 8;

		camera = new Sprite(cameraImage);
		// Places the camera icon against the right edge; for a 240-wide screen and a 20-wide image
		// posX is 219.
		camera.posX = GameCanvas.screenWidth - 1 - cameraImage.getWidth();
		camera.posY = 0;
		camera.startBlink(0, 300);

		ScreenManager.loadingProgress = 9;
		// Starting from 0 makes findNextAnimal check index 1 first and index 0 last, so with three
		// live animals the selection starts on index 1.
		selectedIndex = 0;
		selectedIndex = findNextAnimal();

		// findNextAnimal returns -1 only when the list is null or empty, which opens free view.
		if (selectedIndex != -1) {
			updateAnimalInfo(selectedIndex);
			setState(0);
			focusOnAnimal(selectedIndex);
		} else {
			setState(1);
		}

		ScreenManager.loadingProgress = 10;
		isActive = true;
		menuSelection = 0;
		// These bound the manual scrolling in update.
		mapWidth = barnBackground.getWidth();
		mapHeight = barnBackground.getHeight();
	}

	/**
	 * Find next alive animal in list
	 */
	public final int findNextAnimal() {
		// Scans forward cyclically from one past selectedIndex and returns the first animal not
		// removed; the current index is checked last. With 4 animals and selectedIndex 2 the order
		// is 3, 0, 1, 2. If every animal is removed it returns the starting index unchanged.
		if (animals != null && !animals.isEmpty()) {
			int startIdx = selectedIndex;
			int count = animals.size();

			for (int i = 1; i < count + 1; ++i) {
				Animal animal = (Animal) animals.elementAt((selectedIndex + i) % count);
				if (animal != null && !animal.removed) {
					return (selectedIndex + i) % count;
				}
			}
			return startIdx;
		}
		return -1;
	}

	/**
	 * Find previous alive animal in list
	 */
	private int findPrevAnimal() {
		// Java's % keeps the dividend's sign, so negative results are shifted up by count. With 4
		// animals and selectedIndex 0 the order is 3, 2, 1, 0.
		if (animals != null && !animals.isEmpty()) {
			int startIdx = selectedIndex;
			int count = animals.size();

			for (int i = 1; i < count + 1; ++i) {
				int idx = (selectedIndex - i) % count;
				if (idx < 0) {
					idx = count + idx;
				}

				Animal animal = (Animal) animals.elementAt(idx);
				if (animal != null && !animal.removed) {
					return idx;
				}
			}
			return startIdx;
		}
		return -1;
	}

	/**
	 * Handle keyboard input
	 */
	public final boolean handleKey(int key) {
		// Returns true for every key, so each key counts as handled.
		switch (mode) {
		case 0: // Browse mode
			// Negative codes are the navigation keys: -1 and -4 move forward, -2 and -3 move back.
			if (key == -1) { // Next animal
				selectedIndex = findNextAnimal();
			} else if (key == -2) { // Previous animal
				int idx = selectedIndex - 1;
				if (idx < 0) {
					idx = animals.size() - 1;
				}
				selectedIndex = findPrevAnimal();
			} else if (key == -3) { // Previous animal
				int idx = selectedIndex - 1;
				if (idx < 0) {
					idx = animals.size() - 1;
				}
				selectedIndex = findPrevAnimal();
			} else if (key == -4) { // Next animal
				selectedIndex = findNextAnimal();
			} else {
				switch (key) {
				// Digit keys arrive as character codes, so '1' is 49.
				case 49: // '1' - Info
					setState(3);
					break;
				case 48: // '0' - Toggle free view
					// Inside browse mode mode is 0 here, so '0' switches to free view.
					if (mode == 0) {
						setState(1);
					} else if (mode == 1) {
						setState(0);
					}
					break;
				case 50: // '2' - Feed
					feedAnimal();
					break;
				case 51: // '3' - Give medicine
					giveMedicine();
					break;
				case 52: // '4' - Sell
					sellSelectedAnimal();
					break;
				case 53: // '5' - Harvest
					harvestItems();
					break;
				}
			}

			// After any browse key, -1 means no animal is left, so the view falls back to free
			// view; otherwise the description is rebuilt.
			if (selectedIndex == -1) {
				setState(1);
			} else {
				updateAnimalInfo(selectedIndex);
			}
			break;

		case 1: // Free view mode
			if (key == 48) { // '0' - Back
				setState(0);
			}
			break;

		case 2: // Menu mode
			// The count matches the length of the icon array that paint draws for this mode.
			int menuItems = isHomeMode ? 5 : 2;

			if (key == -3) { // Previous menu item
				// Stepping back from 0 wraps to the last icon.
				--menuSelection;
				if (menuSelection < 0) {
					menuSelection = menuItems - 1;
				}
			} else if (key == -4) { // Next menu item
				menuSelection = (menuSelection + 1) % menuItems;
			} else if (key == -1) { // Next animal
				selectedIndex = findNextAnimal();
			} else if (key == -2) { // Previous animal
				int idx = selectedIndex - 1;
				if (idx < 0) {
					idx = animals.size() - 1;
				}
				selectedIndex = findPrevAnimal();
			}

			// updateAnimalInfo sets the description to null for an out-of-range index.
			updateAnimalInfo(selectedIndex);
			break;
		}
		return true;
	}

	/**
	 * Render barn screen
	 */
	public final void paint(Graphics g) {
		// Draw background
		g.drawImage(barnBackground, -cameraX, -currentPos, 0);

		// Switch on mode to paint appropriate elements
		switch (mode) {
		// Free view draws every animal plainly with its health icon, but without the description
		// or number label.
		case 1: // Free view mode
			// Draw product icons
			if (isActive && items != null) {
				// Only visible icons are drawn; invisible ones stay in the list until update
				// clears it.
				for (int i = 0, sz = items.size(); i < sz; ++i) {
					DamageText text = (DamageText) items.elementAt(i);
					if (text.visible) {
						text.paintIfVisible(g);
					}
				}
			}

			// Draw animals
			if (isActive && animals != null) {
				// Re-sorted every frame so that animals lower in the yard (larger posY) are drawn
				// later and overlap those behind them.
				sortDrawOrder();

				for (int i = 0, sz = animals.size(); i < sz; ++i) {
					// drawOrder must hold at least animals.size() entries; reloadAnimals allocates
					// exactly that many.
					Animal animal = (Animal) animals.elementAt(drawOrder[i]);
					animal.paintSimple(g);

					if (!animal.removed) {
						drawAnimal(animal, g); // Draw appropriate image based on health
					}

					// Draw flash progress bar
					if (isFlashing && flashIndex == drawOrder[i]) {
						// World coordinates become screen coordinates by subtracting cameraX and
						// currentPos; the bar sits 23 px left of posX and 2 px below the feet.
						UiPainter.drawProgressBar(animal.posX - 23 - cameraX, animal.posY + 2 - currentPos,
								flashProgress, g);
					}
				}
			}

			// Draw camera icon
			camera.paintIfVisible(g);
			break;

		// Browse and menu modes draw only the selected animal with its description, health icon
		// and number; the rest are drawn plainly.
		case 0: // Browse mode
		case 2: // Menu mode
			// Draw product icons
			if (isActive && items != null) {
				for (int i = 0, sz = items.size(); i < sz; ++i) {
					DamageText text = (DamageText) items.elementAt(i);
					if (text.visible) {
						text.paintIfVisible(g);
					}
				}
			}

			// Draw animals with labels
			if (isActive && animals != null) {
				sortDrawOrder();

				for (int i = 0, sz = animals.size(); i < sz; ++i) {
					if (drawOrder[i] == selectedIndex) {
						// Highlight selected animal
						Animal animal = (Animal) animals.elementAt(drawOrder[i]);
						animal.paintWithText(animalDescription, g);

						if (!animal.removed) {
							drawAnimal(animal, g); // Draw appropriate image based on health

							// Shows the 1-based index 11 px above the sprite's top, so index 0
							// reads as 1.
							Resources.smallFont.drawText(g, Integer.toString(drawOrder[i] + 1),
									animal.posX + 8 - cameraX, animal.posY - animal.height - 11 - currentPos, 0);
						}

						// Progress bar during flash effect
						if (isFlashing && flashIndex == drawOrder[i]) {
							UiPainter.drawProgressBar(animal.posX - 23 - cameraX, animal.posY + 2 - currentPos,
									flashProgress, g);
						}
					} else {
						// Regular animal rendering
						Animal animal = (Animal) animals.elementAt(drawOrder[i]);
						animal.paintSimple(g);

						// Progress bar during flash effect
						if (isFlashing && flashIndex == drawOrder[i]) {
							UiPainter.drawProgressBar(animal.posX - 23 - cameraX, animal.posY + 2 - currentPos,
									flashProgress, g);
						}
					}
				}
			}
			break;
		}

		// Draw fence (always visible)
		g.drawImage(fenceImage, 10 - cameraX, 274 - currentPos, 0);

		// Draw info bar
		if (isHomeMode) {
			// isHomeMode chooses whether the top row shows session or profile data.
			UiPainter.drawItemRow(g, EventHub.session, 20, 0);
		} else {
			UiPainter.drawItemRow(g, EventHub.profile, 20, 0);
		}

		// Draw mode-specific UI
		switch (mode) {
		case 2: { // Menu mode
			// The menu strip is anchored bottom-centre, 5 px above the soft-key bar.
			int centerX = GameCanvas.screenWidth >> 1;
			int bottomY = GameCanvas.screenHeight - 5 - ScreenManager.barHeight;

			// Draw menu background
			g.drawImage(Resources.plotImage, centerX, bottomY, Graphics.BOTTOM | Graphics.HCENTER);

			// Draw menu icons
			Image[] menuIcons = isHomeMode ? homeMenuIcons : farmMenuIcons;
			// Centres the icon row: five 36 px icons on a 240 px screen start at x 30.
			int menuStartX = (GameCanvas.screenWidth - menuIcons.length * 36) >> 1;

			for (int i = 0; i < menuIcons.length; ++i) {
				// Picks the selected frame for the highlighted icon and the normal frame for the
				// others.
				int srcX = (i == menuSelection) ? 36 : 0;
				g.drawRegion(menuIcons[i], srcX, 0, 36, 32, 0, menuStartX, bottomY - 2, Graphics.BOTTOM | Graphics.LEFT);
				menuStartX += 36;
			}
			break;
		}

		case 3: // Info mode
			if (isActive) {
				// The info box is drawn only for a valid selection.
				if (selectedIndex >= 0 && selectedIndex <= animals.size() - 1) {
					// Info box dimensions
					int infoW = GameCanvas.screenWidth;
					int infoH = GameCanvas.screenHeight - ScreenManager.barHeight;
					int lineSpacing = Resources.font.getCharHeight();

					// Extra 2 px line spacing only on large portrait screens.
					if (!ScreenManager.isLandscape && !ScreenManager.isSmallScreen) {
						lineSpacing += 2;
					}

					// Leaves a 10 px margin on each side unless the screen is small.
					if (!ScreenManager.isSmallScreen) {
						infoW -= 20;
						infoH -= 20;
					}

					// Center on screen
					int tx = GameCanvas.screenWidth - infoW >> 1;
					int ty = GameCanvas.screenHeight - infoH - ScreenManager.barHeight >> 1;
					g.translate(tx, ty);

					UiPainter.drawBevelBox(0, 0, infoW, infoH, g);

					// Draw title
					String title = "Thông tin";
					// Centres the title in the box over a white rounded patch 4 px wider on each
					// side.
					int titleX = (infoW - Resources.font.measureText(title)) >> 1;
					g.setColor(0xFFFFFF);
					UiPainter.fillRoundedRect(titleX - 4, 5, Resources.font.measureText(title) + 8,
							Resources.font.getCharHeight() + 4, g);
					Resources.font.drawText(g, title, titleX, 7, 0);

					// ty is reused as the local y inside the translated box, starting below the
					// title.
					ty = 7 + 4 + Resources.font.getCharHeight();

					// Draw animal info
					Animal selectedAnimal = (Animal) animals.elementAt(selectedIndex);
					AnimalData animalData = selectedAnimal.data;
					// The icon id is typeId / 10, while sprites use typeId itself; typeId 25 gives
					// image 2.
					Image icon = Resources.getImage(animalData.typeId / 10);

					// A grey 10x10 square stands in when no icon image exists.
					if (icon != null) {
						g.drawImage(icon, 5, ty, 0);
					} else {
						g.setColor(128, 128, 128);
						g.fillRect(5, ty, 10, 10);
					}

					// Text starts 32 px below the top of the icon.
					ty += 32;
					// stage, growth and progress are printed as scores out of 100; stage and
					// progress also choose the status icon in drawAnimal.
					Resources.font.drawText(g, "Sức khỏe: " + animalData.stage + "/100", 5, ty, 0);
					ty += lineSpacing;
					Resources.font.drawText(g, "Kháng bệnh: " + animalData.growth + "/100", 5, ty, 0);
					ty += lineSpacing;
					Resources.font.drawText(g, "Năng lượng: " + animalData.progress + "/100", 5, ty, 0);
					ty += lineSpacing;
					Resources.font.drawText(g,
							"Tuổi: " + MenuUtil.formatDuration(animalData.startTime) + "/"
									+ MenuUtil.formatDuration(animalData.endTime),
							5, ty, 0);
					ty += lineSpacing;
					Resources.font.drawText(g, "Giá bán: " + PriceFormatter.format(animalData.sellPrice), 5, ty, 0);
					ty += lineSpacing;

					// The harvest-interval line appears only when deadline is non-zero.
					if (animalData.deadline != 0L) {
						Resources.font.drawText(g,
								"Thu hoạch: " + MenuUtil.formatDuration(animalData.deadline) + " 1 lần", 5, ty, 0);
						ty += lineSpacing;
					}

					// The needs line appears only for a non-empty statusText.
					if (!animalData.statusText.equals("")) {
						Resources.font.drawText(g, "Nhu cầu: " + animalData.statusText, 5, ty, 0);
						ty += lineSpacing;
					}

					// A non-zero tier marks disease; the same field picks the sick icon and gates
					// giveMedicine.
					if (animalData.tier != 0) {
						String diseaseText = "Bệnh: " + animalData.tag;
						Resources.font.drawText(g, diseaseText, 5, ty, 0);
					}
				}
			}
			break;
		}

		// Draw HUD
		GameHud.getInstance().paint(g);
	}

	/**
	 * Draw appropriate animal image based on health
	 */
	private void drawAnimal(Animal animal, Graphics g) {
		// Use sick image if health or energy is low, or the animal has a disease
		if (animal.data.stage < 10 || animal.data.progress < 10 || animal.data.tier > 0) {
			g.drawImage(sickAnimalImage, animal.posX - 6 - cameraX,
					animal.posY - animal.height - 13 - currentPos, 0);
		} else {
			// Use happy image if health is high (90+)
			if (animal.data.stage >= 90) {
				g.drawImage(happyAnimalImage, animal.posX - 6 - cameraX,
						animal.posY - animal.height - 13 - currentPos, 0);
			} else {
				// Otherwise use default healthy image
				g.drawImage(healthyAnimalImage, animal.posX - 6 - cameraX,
						animal.posY - animal.height - 13 - currentPos, 0);
			}
		}
	}

	/**
	 * Update z-order (depth) of animals by Y position
	 */
	private void sortDrawOrder() {
		// An exchange sort over index pairs: after pass i, drawOrder[i] holds the smallest posY
		// among the rest, and equal posY values are not swapped.
		int count = animals.size();

		// Initialize indices
		for (int i = 0; i < count; ++i) {
			// Rebuilt as identity each call so the result depends only on current positions.
			drawOrder[i] = (byte) i;
		}

		// Sort by Y position (lower Y = drawn first)
		for (int i = 0; i < count - 1; ++i) {
			for (int j = i + 1; j < count; ++j) {
				Animal first = (Animal) animals.elementAt(drawOrder[i]);
				Animal second = (Animal) animals.elementAt(drawOrder[j]);

				if (first.posY > second.posY) {
					// Swap indices
					byte temp = drawOrder[j];
					drawOrder[j] = drawOrder[i];
					drawOrder[i] = temp;
				}
			}
		}
	}

	/**
	 * Update game state each frame
	 */
	public final void update() {
		// An inactive screen skips everything, including the base update and the HUD.
		if (!isActive) {
			return;
		}

		super.update();
		long currentTime = System.currentTimeMillis();

		// Update flash effect
		if (isFlashing) {
			// Elapsed time maps linearly to percent: 750 ms gives 50; after 1500 ms the flash
			// ends.
			if (currentTime - flashStartTime > 1500L) {
				isFlashing = false;
			} else {
				flashProgress = (int) ((currentTime - flashStartTime) * 100L / 1500L);
			}
		}

		// Update animals
		if (animals != null) {
			// The list is rechecked on every pass.
			for (int i = 0; animals != null && i < animals.size(); ++i) {
				Animal animal = (Animal) animals.elementAt(i);
				if (animal != null) {
					// Handle an animal whose health has reached zero
					if (animal.data.stage == 0 && animal.image != null && !animal.removed) {
						animal.animate();
					}
					animal.update(currentTime);
				}

				// AI: Random movement when idle
				if (animal.state == 0) {
					int direction = random.nextInt(7);

					if (direction < 4) {
						int moveDistance = 0;

						// Distance to the shed edge in the chosen direction
						switch (direction) {
						// Measures the gap from the animal to the shed edge it faces; in shed 0,
						// an animal at posY 150 walking in direction 0 has 150 - 103 = 47 px to
						// go.
						case 0:
							moveDistance = animal.posY - offsetY[animal.slot];
							break;
						case 1:
							moveDistance = animal.posX - animal.width - offsetX[animal.slot];
							break;
						case 2:
							moveDistance = offsetY[animal.slot] + rangeY[animal.slot] - animal.posY;
							break;
						case 3:
							moveDistance = offsetX[animal.slot] + rangeX[animal.slot] - animal.posX - animal.width;
							break;
						}

						// Random.nextInt needs a positive bound, so a zero gap walks 0 steps; abs
						// handles an animal lying beyond the edge.
						if (moveDistance != 0) {
							animal.walk((byte) direction, (byte) random.nextInt(Math.abs(moveDistance)));
						} else {
							animal.walk((byte) direction, (byte) 0);
						}
					} else if (direction < 5) {
						animal.pause();
					} else {
						animal.idle();
					}
				}
			}
		}

		// Update product icons; clear the list once none is visible
		if (items != null) {
			// Once every icon has turned invisible the list is emptied.
			boolean shouldClear = true;
			int textCount = items.size();

			for (int i = 0; i < textCount; ++i) {
				DamageText text = (DamageText) items.elementAt(i);
				if (text.visible) {
					shouldClear = false;
					text.update(currentTime);
				}
			}

			if (shouldClear) {
				items.removeAllElements();
			}
		}

		// Mode-specific updates
		switch (mode) {
		case 0: // Browse mode
			// Browse and menu modes retarget the camera on the selected animal each frame so that
			// it follows the animal as it moves.
			focusOnAnimal(selectedIndex);
			break;

		case 1: // Free view mode - allow manual scrolling
			// keyHeldFlags is indexed by keypad digit: 2 up, 8 down, 4 left, 6 right, each moving
			// 6 px per frame.
			if (GameCanvas.keyHeldFlags[2]) { // Up
				currentPos -= 6;
			}
			if (GameCanvas.keyHeldFlags[8]) { // Down
				currentPos += 6;
			}
			if (GameCanvas.keyHeldFlags[4]) { // Left
				cameraX -= 6;
			}
			if (GameCanvas.keyHeldFlags[6]) { // Right
				cameraX += 6;
			}

			// Clamp camera position
			if (cameraX < 0) {
				cameraX = 0;
			}
			if (cameraX > mapWidth - GameCanvas.screenWidth) {
				cameraX = mapWidth - GameCanvas.screenWidth;
			}
			if (currentPos < 0) {
				currentPos = 0;
			}
			if (currentPos > mapHeight - GameCanvas.screenHeight) {
				currentPos = mapHeight - GameCanvas.screenHeight;
			}

			// Targets follow the manual position so that animate does not pull the camera back.
			targetX = cameraX;
			targetPos = currentPos;
			// The blinking camera icon advances only in free view, the only mode that paints it.
			camera.update(currentTime);
			break;

		case 2: // Menu mode
			focusOnAnimal(selectedIndex);
			break;
		}

		GameHud.getInstance().update();
	}

	/**
	 * Harvest items from animals
	 */
	private void harvestItems() {
		// Goes ahead only if some product icon counts more than 0; otherwise a message is shown
		// and nothing is sent.
		boolean hasItems = false;

		if (items != null) {
			for (int i = 0; i < items.size(); ++i) {
				DamageText text = (DamageText) items.elementAt(i);
				if (text != null && text.damage > 0) {
					hasItems = true;
					break;
				}
			}
		}

		if (!hasItems) {
			ScreenManager.getInstance().showMessage("Không có gì để thu hoạch.");
			return;
		}

		// The harvest request goes out after showDialog.
		ScreenManager.getInstance().showDialog();
		BarnRequestSender.getInstance().harvest();
	}

	/**
	 * Sell selected animal
	 */
	private void sellSelectedAnimal() {
		// Expects selectedIndex to point at a valid animal.
		Animal selectedAnimal = (Animal) animals.elementAt(selectedIndex);
		AnimalData animalData = selectedAnimal.data;
		String confirmMessage;

		// A non-zero productCount adds a warning that unharvested products are lost;
		// SellAnimalAction receives the animal data for the confirmed sale.
		if (animalData.productCount > 0) {
			confirmMessage = "Sản phẩm của con thú này sẽ mất nếu không thu hoạch trước. Bạn thực sự muốn bán con thú này với giá "
					+ animalData.sellPrice + "?";
		} else {
			confirmMessage = "Bán con thú này với giá " + animalData.sellPrice + "?";
		}

		ScreenManager.getInstance().showConfirm(confirmMessage, new SellAnimalAction(this, animalData));
	}

	/**
	 * Set current mode and update commands
	 */
	public final void setState(int newMode) {
		// The mode is stored before the command setup, which browse mode skips when there are no
		// animals.
		mode = newMode;

		switch (newMode) {
		case 0: // Browse mode
			if (animals != null && !animals.isEmpty()) {
				Animal currentAnimal = (Animal) animals.elementAt(selectedIndex);

				// If the selected animal is removed or dying, the selection moves to the next live
				// one.
				if (currentAnimal.removed || currentAnimal.dying) {
					selectedIndex = findNextAnimal();
				}

				rightCommand = selectCommand;

				if (isHomeMode) {
					backCommand = exitCommand;
				} else {
					backCommand = backHomeCommand;
				}
			}
			break;

		case 1: // Free view mode
			// Free view aims the camera at the map centre.
			targetX = mapWidth >> 1;
			targetPos = mapHeight >> 1;
			rightCommand = null;

			// With animals present, back returns to browse; without them, back leaves the screen
			// as browse mode would.
			if (animals != null && !animals.isEmpty()) {
				backCommand = cancelCommand;
			} else if (isHomeMode) {
				backCommand = exitCommand;
			} else {
				backCommand = backHomeCommand;
			}
			break;

		case 2: // Menu mode
			rightCommand = confirmCommand;
			backCommand = dismissCommand;
			break;

		case 3: // Info mode
			rightCommand = null;
			backCommand = dismissCommand;
			break;
		}
	}

	/**
	 * Rebuild item display list from animals with products
	 */
	private void rebuildItemList() {
		// Clears or creates the icon list, which stays empty when there are no animals.
		if (items == null) {
			items = new Vector();
		} else {
			items.removeAllElements();
		}

		if (animals == null || animals.isEmpty()) {
			return;
		}

		// Count products per animal type
		Hashtable typeCount = new Hashtable();
		Vector typeList = new Vector();

		for (int i = 0, sz = animals.size(); i < sz; ++i) {
			Animal animal = (Animal) animals.elementAt(i);

			if (animal.data.productCount > 0) {
				Integer typeId = new Integer(animal.data.typeId);

				if (!typeList.contains(typeId)) {
					typeList.addElement(typeId);
				}

				Integer count = (Integer) typeCount.get(typeId);
				if (count == null) {
					typeCount.put(typeId, new Integer(animal.data.productCount));
				} else {
					typeCount.put(typeId, new Integer(count.intValue() + animal.data.productCount));
				}
			}
		}

		// Create a product icon for each product type
		int typeTotal = typeList.size();
		// items is already non-null here, so this only clears it again.
		if (items == null) {
			items = new Vector(typeTotal);
		} else {
			items.removeAllElements();
		}

		for (int i = 0; i < typeTotal; ++i) {
			Integer typeId = (Integer) typeList.elementAt(i);
			Integer count = (Integer) typeCount.get(typeId);

			DamageText text = new DamageText(Resources.getImage(typeId.intValue()), this);
			text.imageId = typeId;
			// Java % of a possibly negative int gives -2 to 2, a jitter of up to 2 px; icons stack
			// 18 px apart from y 113.
			text.posX = 182 + (random.nextInt() % 3);
			text.posY = 113 + i * 18 + (random.nextInt() % 3);
			text.damage = count.intValue();
			items.addElement(text);
		}

		System.gc();
	}

	/**
	 * Animate camera scrolling (ease-out)
	 */
	public final void animate() {
		// Smooth Y scrolling
		if (currentPos != targetPos) {
			// Shift binds looser than minus, so step is 4 times the remaining distance in
			// sixteenths of a pixel, and each call moves about a quarter of the gap. A distance of
			// 100 moves 25; the next distance, 75, adds 300, moves 18 and keeps 12. Masking with
			// 0xF keeps only the remainder 0 to 15, even when the motion is negative.
			step = targetPos - currentPos << 2;
			velocity += step;
			currentPos += velocity >> 4;
			velocity &= 0xF;
		}

		// Smooth X scrolling
		if (cameraX != targetX) {
			// The same quarter-gap ease applied on the x axis with its own remainder.
			cameraStepX = targetX - cameraX << 2;
			cameraVelocityX += cameraStepX;
			cameraX += cameraVelocityX >> 4;
			cameraVelocityX &= 0xF;
		}
	}

	/**
	 * Focus camera on selected animal
	 */
	private void focusOnAnimal(int animalIndex) {
		// A null list leaves the targets unchanged.
		if (animals == null) {
			return;
		}

		// An out-of-range index, such as -1, aims at the background centre.
		if (animalIndex >= animals.size() || animalIndex < 0) {
			targetX = barnBackground.getWidth() >> 1;
			targetPos = barnBackground.getHeight() >> 1;
		} else {
			Animal animal = (Animal) animals.elementAt(animalIndex);
			// Centres the animal with a 20 px upward lift, then clamps to [0, background -
			// screen]; posX 100 with centerX 120 gives -20, clamped to 0.
			targetX = animal.posX - GameCanvas.centerX;
			targetPos = animal.posY - GameCanvas.centerY - 20;

			// Clamp to screen bounds
			if (targetX < 0) {
				targetX = 0;
			}
			if (targetPos < 0) {
				targetPos = 0;
			}
			if (targetX > barnBackground.getWidth() - GameCanvas.screenWidth) {
				targetX = barnBackground.getWidth() - GameCanvas.screenWidth;
			}
			if (targetPos > barnBackground.getHeight() - GameCanvas.screenHeight) {
				targetPos = barnBackground.getHeight() - GameCanvas.screenHeight;
			}
		}
	}

	/**
	 * Update description of selected animal's requirement
	 */
	private void updateAnimalInfo(int animalIndex) {
		// The description is null for a bad index or an empty status; otherwise the status text is
		// wrapped with a limit of 70 for paintWithText.
		if (animalIndex >= animals.size() || animalIndex < 0) {
			animalDescription = null;
		} else {
			Animal animal = (Animal) animals.elementAt(animalIndex);
			AnimalData animalData = animal.data;

			if (animalData.statusText == null || animalData.statusText.equals("")) {
				animalDescription = null;
			} else {
				animalDescription = Resources.font.wrapParagraphs(animalData.statusText, 70);
			}
		}
	}

	/**
	 * Pass three values to the animal with the given id
	 */
	public final void setColor(int animalId, byte health, byte resistance, byte energy) {
		// Matches on data.imageId and stops at the first hit; showStatChanges receives energy
		// before resistance, in a different order from these parameters.
		for (int i = 0, count = animals.size(); i < count; ++i) {
			Animal animal = (Animal) animals.elementAt(i);
			if (animal.data.imageId == animalId) {
				animal.showStatChanges(health, energy, resistance);
				break;
			}
		}
	}

	/**
	 * Set value and trigger timer
	 */
	public final void setValue(int id, long value) {
		// The bonus is shown unless both values are zero, and the timer starts only for a non-zero
		// value.
		if (id != 0 || value != 0L) {
			ScreenManager.getInstance().showBonus(id, value);
		}

		if (value != 0L) {
			UiPainter.startTimer(value);
		}
	}

	/**
	 * Start the HUD
	 */
	public final void onStart() {
		GameHud.getInstance().start();
	}

	/**
	 * Add a product amount, creating its icon if needed
	 */
	public final void setPosition(int imageId, int damage) {
		// Adds to the existing icon for the same image id; otherwise appends a new icon below the
		// others.
		if (items == null) {
			items = new Vector();
		}

		// Check if icon already exists
		for (int i = 0; i < items.size(); ++i) {
			DamageText text = (DamageText) items.elementAt(i);
			if (text.imageId == imageId) {
				text.damage += damage;
				text.showChange((byte) damage);
				return;
			}
		}

		// Create new product icon
		DamageText text = new DamageText(Resources.getImage(imageId), this);
		text.imageId = imageId;
		text.posX = 182 + (random.nextInt() % 3);
		// The new icon's y comes from the current count, placing it right after the last icon.
		text.posY = 113 + items.size() * 18 + (random.nextInt() % 3);
		text.damage = damage;
		items.addElement(text);
	}

	/**
	 * Clear all product counts and move the product icons away
	 */
	public final void onStop() {
		// Reset product counts
		for (int i = 0; i < EventHub.items.size(); ++i) {
			// Zeroes every productCount so that a later rebuildItemList produces no icons.
			AnimalData animal = EventHub.getItem(i);
			animal.productCount = 0;
		}

		// Start move animation for all icons
		for (int i = 0; i < items.size(); ++i) {
			DamageText text = (DamageText) items.elementAt(i);
			// Sends each icon toward (242, 95).
			text.setTarget(242, 95);
		}
	}

	/**
	 * Start removal of the animal with the given id
	 */
	public final void onSelect(int animalId) {
		// Finds the animal by data id and starts its removal animation unless it is already
		// removed.
		int animalIndex = -1;

		for (int i = 0, count = animals.size(); i < count; ++i) {
			Animal animal = (Animal) animals.elementAt(i);
			if (animal.data.imageId == animalId) {
				if (!animal.removed) {
					animal.animate();
				}

				animalIndex = i;
				break;
			}
		}

		// Moves the selection only if the affected animal was the selected one; -1 switches to
		// free view.
		if (selectedIndex == animalIndex) {
			selectedIndex = findNextAnimal();

			if (selectedIndex == -1) {
				setState(1);
			}
		}
	}

	/**
	 * Remove animal by ID
	 */
	public final void onIndex(int animalId) {
		// Takes the animal out of the list by data id; later animals shift down one index, and
		// drawOrder keeps its old length.
		if (animals == null) {
			return;
		}

		int removedIndex = -1;

		for (int i = 0; i < animals.size(); ++i) {
			Animal animal = (Animal) animals.elementAt(i);
			if (animal.data.imageId == animalId) {
				animals.removeElement(animal);
				removedIndex = i;
				break;
			}
		}

		// Icons are recomputed from the remaining animals.
		rebuildItemList();

		if (selectedIndex == removedIndex) {
			selectedIndex = findNextAnimal();

			if (selectedIndex == -1) {
				setState(1);
			}
		}
	}

	/**
	 * Give medicine to selected animal
	 */
	private void giveMedicine() {
		// Refused while a flash is running.
		if (isFlashing) {
			return;
		}

		Animal selectedAnimal = (Animal) animals.elementAt(selectedIndex);
		int animalId = selectedAnimal.data.imageId;
		byte diseaseType = selectedAnimal.data.tier;

		// A tier of 0 means no disease, so a message is shown and no dialog opens.
		if (diseaseType == 0) {
			ScreenManager.getInstance().showMessage("Không có bệnh.");
			return;
		}

		// Look up medicine cost
		int cost = EventHub.lookupValue(diseaseType);
		String confirmMessage = "Cho uống thuốc?";

		if (cost != -1) {
			confirmMessage = "Cho uống thuốc? Tốn " + cost;
		}

		// The action carries the animal's data id rather than its index.
		ScreenManager.getInstance().showConfirm(confirmMessage, new MedicineConfirmAction(this, animalId));
	}

	/**
	 * Feed selected animal
	 */
	private void feedAnimal() {
		// Refused while a flash is running, as giveMedicine is.
		if (isFlashing) {
			return;
		}

		ScreenManager.getInstance().showConfirm("Cho ăn thức ăn thường?", new FeedConfirmAction(this));
	}

	/**
	 * Clear the description and the inventory loading flag
	 */
	public final void onNext() {
		// Clears the description and resets InventoryPanel.isLoaded.
		animalDescription = null;
		InventoryPanel.isLoaded = false;
	}

	/**
	 * Clean up resources
	 */
	public final void onEnter() {
		// Drops every barn image, including the static ones, so reset must run again before paint.
		barnBackground = null;
		fenceImage = null;
		healthyAnimalImage = null;
		happyAnimalImage = null;
		sickAnimalImage = null;
		shedImage = null;
		roofImage = null;
		doorImage = null;
		camera = null;

		Resources.clearCache();
		System.gc();
	}

	/**
	 * Show loading indicator
	 */
	static void showLoading(BarnScreen barn) {
		// The popup is built once and reused; its back command can cancel the wait.
		if (barn.loadingPopup == null) {
			barn.loadingPopup = new FormDialog(Resources.font, 0, "Xin chờ giây lát...", true);
			barn.loadingPopup.backCommand = new CancelLoadingCommand(barn, "Thôi");
		}

		// The dialog is pushed and flagged before the shop-list request goes out.
		ScreenManager.getInstance().pushDialog(barn.loadingPopup);
		barn.isLoadingShown = true;
		BarnRequestSender.getInstance().requestShopList((byte) 0);
	}

	/**
	 * Build main menu
	 */
	static void buildMenu(BarnScreen barn) {
		// The home menu offers 8 entries; the other menu offers 6 with chat and gifting instead of
		// shop, storage and top-up.
		if (barn.isHomeMode) {
			MenuCommand[] menuOptions = new MenuCommand[8];
			menuOptions[0] = new FreeViewCommand(barn, "Quan sát");
			menuOptions[1] = new BarnInfoCommand(barn, "Thông tin..");
			menuOptions[2] = new BarnShopCommand(barn, "Cửa hàng");
			menuOptions[3] = new BarnStorageCommand(barn, "Nhà kho");
			menuOptions[4] = new BarnFriendsCommand(barn, "Bạn bè..");
			menuOptions[5] = new BarnTopPlayersCommand(barn, "Top người chơi");
			menuOptions[6] = new BarnTopUpCommand(barn, "Nạp tiền");
			menuOptions[7] = new BarnOtherFunctionsCommand(barn, "Chức năng khác..");
			ScreenManager.getInstance().openMenu(menuOptions);
		} else {
			MenuCommand[] menuOptions = new MenuCommand[6];
			menuOptions[0] = new BarnInfoCommand(barn, "Thông tin..");
			menuOptions[1] = new OpenInboxCommand(barn, "Chat");
			menuOptions[2] = new GiveGiftCommand(barn, "Tặng quà");
			menuOptions[3] = new BarnFriendsCommand(barn, "Bạn bè..");
			menuOptions[4] = new BarnTopPlayersCommand(barn, "Top người chơi");
			menuOptions[5] = new BarnOtherFunctionsCommand(barn, "Chức năng khác..");
			ScreenManager.getInstance().openMenu(menuOptions);
		}
	}

	/**
	 * Leave farm and return to avatar selection
	 */
	static void leaveFarm(BarnScreen barn) {
		// Clears the shared lists and this screen's vectors before switching screens.
		ListBuilder.clearLoaded(false);
		InventoryPanel.getInstance().clear();
		EventHub.items.removeAllElements();
		barn.animals = null;
		barn.items = null;
		System.gc();
		ScreenManager.getInstance().setScreen(new ModeSelectScreen());
	}

	/**
	 * Close open dialogs and register a listener with the inventory panel
	 */
	static void openFeedBag(BarnScreen barn) {
		// Closes dialogs, asks for the bag contents and sets FeedAction as the panel listener.
		ScreenManager.getInstance().showDialog();
		GameRequestSender.getInstance().requestBag();
		InventoryPanel.getInstance().setListener(new FeedAction(barn));
	}

	/**
	 * Trigger sell action
	 */
	static void sellAction(BarnScreen barn) {
		barn.sellSelectedAnimal();
	}

	/**
	 * Trigger harvest action
	 */
	static void harvestAction(BarnScreen barn) {
		barn.harvestItems();
	}

	/**
	 * Trigger feed action
	 */
	static void feedAction(BarnScreen barn) {
		barn.feedAnimal();
	}

	/**
	 * Trigger medicine action
	 */
	static void medicineAction(BarnScreen barn) {
		barn.giveMedicine();
	}

	/**
	 * Start flash effect
	 */
	static void startFlash(BarnScreen barn, int animalIndex) {
		// Starts a 1500 ms bar for the given animal index, which update and paint then use.
		barn.isFlashing = true;
		barn.flashProgress = 0;
		barn.flashStartTime = System.currentTimeMillis();
		barn.flashIndex = animalIndex;
	}

	/**
	 * Rebuild the animal sprites from the animal data list
	 */
	static void reloadAnimals(BarnScreen barn) {
		int animalCount;

		// With no data, the animals, items and draw order are all cleared.
		if ((animalCount = EventHub.items.size()) == 0) {
			barn.animals = null;
			barn.items = null;
			barn.drawOrder = null;
			return;
		}

		if (barn.animals == null) {
			barn.animals = new Vector(animalCount);
		} else {
			barn.animals.removeAllElements();
		}

		// Create animal display objects
		for (int i = 0; i < animalCount; ++i) {
			AnimalData animalData = (AnimalData) EventHub.items.elementAt(i);
			// kind picks the shed, so it must be 0 or 1.
			byte slot = animalData.kind;

			// Random position within shed bounds
			int posX = barn.random.nextInt(barn.rangeX[slot]);
			int posY = barn.random.nextInt(barn.rangeY[slot]);

			Image animalImage = Resources.getImage(animalData.typeId);
			Animal animal;

			if (animalImage != null) {
				animal = new Animal(barn, animalData, Resources.getImage(animalData.typeId),
						posX + barn.offsetX[slot] + (animalImage.getWidth() >> 4), posY + barn.offsetY[slot],
						animalImage.getWidth() >> 3, animalImage.getHeight());
			} else {
				animal = new Animal(barn, animalData, Resources.getImage(animalData.typeId),
						posX + barn.offsetX[slot], posY + barn.offsetY[slot], 0, 0);
			}

			animal.slot = slot;
			animal.typeId = animalData.typeId;
			barn.animals.addElement(animal);
		}

		// Sized to the animal count so that sortDrawOrder and paint can index every animal.
		barn.drawOrder = new byte[animalCount];
		barn.rebuildItemList();
		// the first animal bought into an empty barn becomes the selected one
		if (barn.selectedIndex < 0) {
			barn.selectedIndex = 0;
		}
	}

	/**
	 * Get animals list
	 */
	static Vector getAnimals(BarnScreen barn) {
		// Returns the live vector, which is null when the barn has no animals.
		return barn.animals;
	}
}
