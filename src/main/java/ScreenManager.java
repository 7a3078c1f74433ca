/*
 * Central screen and overlay controller for the game. It keeps a stack of up to three screens, a
 * stack of dialogs, one pop-up menu and short-lived hint, flash and toast effects. Each frame,
 * onFrame advances timers and animations and then calls update on the top screen and on every
 * dialog. onKeyPressed routes keys and onPointerReleased routes touches, and onPaint paints. Input
 * goes first to the top dialog, then to an open menu, then to the screens. Painting draws every
 * stacked screen first, then the one active overlay with its bottom bar, then the effects on top.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Quản lý hiển thị
public final class ScreenManager implements CanvasListener {
	/**
	 * Filled once by the constructor from the MIDlet's "MIDlet-Version" application property and
	 * drawn by SplashScreen.
	 */
	public static String appVersion; 
	private static boolean initialized = false;
	public static int bgColor = 0xd98b35, borderColor = 0xba0520f, selectColor = 0x4a1e09;

	/** StackScene  */
	private static BaseScreen[] screenStack = new BaseScreen[3];
	/**
	 * Number of live entries in screenStack; the top screen is at index stackSize - 1, and slots
	 * above it are never cleared when a screen is popped.
	 */
	private static byte stackSize = 0;
    /** Kích thước bar ở dưới (chữ command) */
    public static int barHeight = 30;
    // phông chữ đang dùng
    public static TextWrapper font;
    public static Image background;
    // set là màn hình ngang
    public static boolean isLandscape = false;
    /**
     * True when the longer screen side is under 320 pixels; set once in the constructor.
     */
    public static boolean isSmallScreen = false;
	// Current alert box
    public static FormDialog currentDialog;
	private static ScreenManager instance;
    /**
     * While false, painting draws a loading bar for each stacked screen instead of the screen
     * itself.
     */
    private boolean stackVisible;
    /**
     * Loading bar fill in tenths of the bar width; 10 means full.
     */
    public static byte loadingProgress = 0;

    private long lastBlinkTime;
	// frame để quay coin
    public int blinkFrame = 0;
private long lastFrameTime;
// frame để dịch chuyển nút bấm khi bấm
private int animFrame = 0;
/**
 * Timestamp taken at the start of every onFrame; other code, such as SplashScreen, reads it
 * instead of asking the clock itself.
 */
public long now;

// menu mở
private MenuCommand[] menuItems = null;

    private boolean menuOpen = false;

/**
 * Index of the highlighted menu row; it wraps at both ends in onKeyPressed.
 */
private byte menuSelection = 0;
// Tọa độ menu
private int menuX;
private int menuY;

// độ rộng độ cao menu
private int menuWidth;
private int menuHeight;

// y target để dịch chuyển

private int menuTargetY;

/**
 * Pixels the menu slides up per frame, set to a third of the total travel so the slide takes about
 * three frames.
 */
private int menuStep;
/** stack của các hộp thoại */
    private Vector dialogStack = new Vector();
	// đang mở dialog
    private boolean dialogOpen = false;

/** màn hình trước */
private static BaseScreen previousScreen = null;

private long hintStartTime;
// y của hint 
private int hintY;
/**
 * bonusValue is the number shown on the gem line; hintWidth is the coin text width plus a gap and
 * the 14-pixel icon, used to centre the hint.
 */
private int bonusValue, hintWidth;
/**
 * Signed amount shown on the coin line; positive values get a "+" prefix.
 */
private long hintAmount;
// offset của bonus
private int hintOffsetX, bonusOffsetX;

// hiện/ẩn hint
private boolean hintVisible = false;

private boolean flashVisible = false;

/**
 * Left edge of the striped flash, which moves from the right edge to well past the left edge.
 */
private int flashX;
// toast
private String toastText = null;
private boolean toastVisible = false;
/**
 * Left x of the scrolling toast text; toastWidth tells when it has fully left the screen.
 */
private int toastX, toastWidth;

/**
 * Replaces the 30-pixel barHeight default with 21 and reads the canvas size, so GameCanvas must
 * already exist when getInstance is first called.
 */
private ScreenManager() {
		barHeight = 21;
		isLandscape = GameCanvas.screenWidth > GameCanvas.screenHeight;
			
		if (isLandscape) {
			// Compares the longer side: a 240x320 portrait screen checks height 320, which is not
			// below 320, so it does not count as small.
			isSmallScreen = GameCanvas.screenWidth < 320;
		}else{
			isSmallScreen = GameCanvas.screenHeight < 320;
		}
			

		appVersion = GameCanvas.getInstance().midlet.getAppProperty("MIDlet-Version");
	}

	/**
	 * Lazily creates the single instance on first call.
	 */
	public static ScreenManager getInstance() {
		if (instance == null) {
			instance = new ScreenManager();
		}
		return instance;
	}

/**
 * Per-frame update. It advances the coin frame about every 100 ms and the button-bounce frame
 * about every 200 ms, updates the top screen and all dialogs, and steps the menu, hint, flash and
 * toast animations.
 */
public final void onFrame() {
		// quay đồng tiền
		now = System.currentTimeMillis();
		if ((now - lastBlinkTime) > 100L) {
			
			// Cycles 0..4, selecting one of five 14-pixel frames in the coin and gem strips.
			blinkFrame = (blinkFrame + 1) % 5;
			lastBlinkTime = now;
		}
		if ((now - lastFrameTime) > 200L) {
			
			animFrame = (animFrame + 1) % 2;
			lastFrameTime = now;
		}
		BaseScreen currentScreen;
		BaseScreen dialog;
		if ((currentScreen = getCurrentScreen()) != null) {
			currentScreen.update();
		}
		if (dialogOpen) {
			// Every stacked dialog is updated, not just the top one, though only the top one
			// receives input and is painted.
			for (int i = 0; i < dialogStack.size(); i++) {
				(dialog = (BaseScreen) dialogStack.elementAt(i)).update();
			}
		}
        // Slides the menu up by menuStep and snaps to menuTargetY once the remaining gap is
        // smaller than a step. With three rows of 21 pixels the step is 21, so the menu arrives in
        // three frames.
        if (menuOpen) {
			// Hiệu ứng di chuyển menu
			if (Math.abs(menuY - menuTargetY) < menuStep) {
				menuY = this.menuTargetY;
			} else {
				menuY -= this.menuStep;
			}
		}
	// The hint rises 2 pixels per frame and hides one second after showBonus.
	if (hintVisible) {
			// hint bay lên theo phương y 2 pixel mỗi lần
			if (now - this.hintStartTime > 1000L) {
				hintVisible = false;
			} else {
				this.hintY -= 2;
			}
		}
		if (flashVisible) {
			// Moves a quarter of the screen width per frame. With width 240 it goes from 240 to
			// -360 in steps of 60, which is ten frames.
			flashX -= GameCanvas.screenWidth >> 2;
			if (flashX <= -(GameCanvas.screenWidth * 3 / 2)) {
				flashVisible = false;
			}
		}
		if (toastVisible) {
			// tự động di chuyển
			toastX -= 2;
			// The toast hides only after its right end passes x = 0.
			if (toastX + toastWidth < 0) {
				toastVisible = false;
			}
		}
	}
	
	
/**
 * Key dispatch with strict priority: the top dialog, then the open menu, then the screen stack.
 * Codes -5, -6 and -7 trigger the right, left and back commands where those exist.
 */
public final void onKeyPressed(int keyCode) {
		BaseScreen currentScreen;
		if ((currentScreen = getCurrentScreen()) == null) {
			return;
		}
		int screenIndex;
		// With a dialog open, no key reaches the menu or screens; keys other than the three
		// command codes go to the dialog's handleKey.
		if (dialogOpen) {
			BaseScreen topDialog = (BaseScreen) dialogStack.lastElement();
			if (keyCode == -5) {
				if (topDialog.rightCommand != null) {
					topDialog.rightCommand.execute();
				}
			} else if (keyCode == -6) {
				if (topDialog.leftCommand != null) {
					topDialog.leftCommand.execute();
				}
			} else if (keyCode == -7) {
				if (topDialog.backCommand != null) {
					topDialog.backCommand.execute();
				}
			} else {
				topDialog.handleKey(keyCode);
			}
			return;
		}
        // While the menu is open, every key is consumed here. -7 closes it, -5 closes it and runs
        // the selected item, -1 and -2 move the selection.
        if (menuOpen) {
			if (keyCode == -7) {
				menuOpen = false;
				return;
			}
			if (keyCode == -5) {
				// The menu is closed before execute, so a command that opens another menu leaves
				// that new menu open.
				menuOpen = false;
				menuItems[this.menuSelection].execute();
				return;
			}

			switch (keyCode) {
			// Moving up from row 0 gives -1, which wraps to the last row.
			case -1:
				menuSelection--;

				if (menuSelection >= 0) {
						break;
				}

				menuSelection = (byte) (menuItems.length - 1);
				return;

			// Moving down past the last row wraps to row 0.
			case -2:
				menuSelection++;

				if (menuSelection == menuItems.length) {
						menuSelection = 0;
				}
			}

			return;
		}
		// If the screen has no matching command, the key falls back to the screen's own handleKey.
		if (keyCode == -5) {
			if (currentScreen.rightCommand != null) {
				currentScreen.rightCommand.execute();
			} else {
				currentScreen.handleKey(keyCode);
			}
		} else if (keyCode == -6) {
			if (currentScreen.leftCommand != null) {
				currentScreen.leftCommand.execute();
			} else {
				currentScreen.handleKey(keyCode);
			}
		} else if (keyCode == -7) {
			// A screen with visible set keeps -7 for itself, and the bottom bar shows "Xóa" in the
			// back slot.
			if (currentScreen.visible) {
				currentScreen.handleKey(keyCode);
			} else {
				if (currentScreen.backCommand != null) {
					currentScreen.backCommand.execute();
				} else {
					currentScreen.handleKey(keyCode);
				}
			}
		} else 
		for (screenIndex = stackSize - 1; screenIndex >= 0; screenIndex--) {
			// Any other key is offered to screens from the top down and stops at the first one
			// whose handleKey returns true.
			if (screenStack[screenIndex].handleKey(keyCode)) {
				break;
			}

		}
	}
/**
 * Touch dispatch with the same priority as keys. The bottom bar is split into three equal thirds
 * for the left, right and back commands, and other touches go to the dialog, menu or top screen.
 */
public final void onPointerReleased(int x, int y) {
		BaseScreen currentScreen;
		if ((currentScreen = getCurrentScreen()) == null) {
			return;
		}
		BaseScreen activeScreen;
		int menuItemIndex;
		int rowHeight;
        if (dialogOpen) {
			BaseScreen topDialog = (BaseScreen) dialogStack.lastElement();
			// Taps in the bottom bar are handled as command buttons and never reach the dialog's
			// onTouch.
			if (isInBottomBar(y) ) {
				// Third 0 runs leftCommand, 1 runs rightCommand and 2 runs backCommand, matching
				// where drawButtons places their labels.
				switch (menuItemIndex = getButtonIndex(x)) {
				case 0:
					if (topDialog.leftCommand != null) {
						topDialog.leftCommand.execute();
					}
					break;
				case 1:
					if (topDialog.rightCommand != null) {
						topDialog.rightCommand.execute();
					}
					break;
				case 2:
					if (topDialog.backCommand != null) {
						topDialog.backCommand.execute();
					}
					break;
				}
				return;
			}
			topDialog.onTouch(x, y);
			return;
		}
		if (menuOpen) {
			menuItemIndex = -1;
			rowHeight = barHeight;
			// Rows are barHeight tall from menuY, and both row edges count as inside. With menuY
			// 100 and height 21, y = 121 matches row 0 first.
			for (int row = 0; row < menuItems.length; ++row) {
				boolean isTouched = x >= menuX
						&& x <= menuX + menuWidth - 1
						&& y >= (row * rowHeight) + menuY
						&& y <= 0 + (row + 1) * rowHeight + menuY;
				if (isTouched) {
					menuItemIndex = row;
					break;
				}
			}
			if (menuItemIndex != -1 && menuItemIndex >= 0 && menuItemIndex < menuItems.length) {
				menuItems[menuItemIndex].execute();
			}
			// Any touch closes the menu, whether or not a row was hit.
			menuOpen = false;
			return;
		}
		if (isInBottomBar(y)) {
			
			if ((activeScreen = getCurrentScreen()) != null) {
				switch (getButtonIndex(x)) {
				case 0:
					if (activeScreen.leftCommand != null) {
						activeScreen.leftCommand.execute();
					}
					break;
				case 1:
					if (activeScreen.rightCommand != null) {
						activeScreen.rightCommand.execute();
					}
					break;
				case 2:
					// Mirrors the -7 key handling: a visible screen gets the key itself, otherwise
					// backCommand runs.
					if (activeScreen.visible) {
						activeScreen.handleKey(-7);
					} else if (activeScreen.backCommand != null) {
						activeScreen.backCommand.execute();
					}
					break;
				}
			}
			return;
		}
		// Touches above the bar go only to the top screen, not down the stack.
		currentScreen.onTouch(x, y);
	}
/**
 * Paints the frame: it clears to black, draws each stacked screen from the bottom up, then the top
 * dialog, menu or screen bottom bar, then the hint, flash and toast effects on top.
 */
public final void onPaint() {
		// Xóa màn hình cũ
		Graphics g;
		(g = GameCanvas.currentGraphics).setColor(0);
		g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		int translateX;
        
		int translateY;
        BaseScreen activeAlert;

        for (int i = 0; i < stackSize; ++i) {
			// Translation and clip are reset before each screen so one screen's translate or clip
			// cannot shift the next.
			translateX = -g.getTranslateX();
			translateY = -g.getTranslateY();
 			g.translate(translateX, translateY);
			g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
            if (stackVisible ) {
                screenStack[i].paint(g);
            } 
            else {
				// thanh tiến trình khi đang tải
				int barWidth = GameCanvas.screenWidth - 40;
				// With width 240 the bar is 200 pixels wide, so progress 5 fills 100 pixels.
				int progressWidth = loadingProgress * barWidth / 10;
				g.setColor(0xff0000);
				g.fillRect(20, GameCanvas.screenHeight - 40 - 7, progressWidth, 7);
            }
		}

		// Tịnh tiến về tọa độ ban đầu
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        // Overlays are drawn in untranslated, full-screen coordinates regardless of what the last
        // screen left set.
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);

        // Only the top dialog is painted, and its commands replace the screen's in the bottom bar.
        if (dialogOpen) {
            activeAlert = (BaseScreen) dialogStack.lastElement();
            activeAlert.paint(g);
            drawButtons( activeAlert.leftCommand, activeAlert.rightCommand, activeAlert.backCommand, g);
        } else if (menuOpen) {
            // vẽ khung menu xong nút ở dưới
				g.setColor(6579300);
			// The panel is drawn before the bottom bar, so while menuY still sits at the bar's top
			// the bar covers the menu and it appears to rise from behind it.
			UiPainter.fillRoundedRect(menuX, menuY, menuWidth, menuHeight, g);
			
				int rowY;
				int rowHeight = barHeight;
				for (int i = 0; i < menuItems.length; i ++) {
					// Row i starts i * barHeight below menuY, the same layout that the touch hit
					// test uses.
					rowY = 0 + (i * rowHeight) + menuY;
					// is selected -> vẽ hộp
					if (i == menuSelection) {
							g.setColor(selectColor);
							UiPainter.drawRoundedBorder(menuX + 2, rowY + 2, menuWidth - 5, rowHeight - 4, g);
						}

					if (menuItems[i].label != null) {
							Resources.font.drawText(g, menuItems[i].label, 5 + menuX, rowY + 2, 0);
					}
				}
            // Vẽ bottom bar
			// The menu's bar has fixed labels: "Chọn" in the middle slot, which -5 and the middle
			// third trigger, and "Đóng" in the back slot.
			UiPainter.drawBottomBar(g, barHeight);
			
			font.drawText(g, "Chọn", GameCanvas.screenWidth >> 1, (GameCanvas.screenHeight - barHeight) + 3, EmoticonFont.ALIGN_CENTER);
			font.drawText(g, "Đóng", GameCanvas.screenWidth - 3, (GameCanvas.screenHeight - barHeight) + 3, EmoticonFont.ALIGN_RIGHT);
		} else {
            BaseScreen currentScreen;
			if ((currentScreen = getCurrentScreen()) != null) {
				// bottom bar có nút xóa
				if (currentScreen.visible) {
	                // A visible screen gets its own bar, with its left and right labels and a
	                // fixed "Xóa" in the back slot.
	                UiPainter.drawBottomBar(g, barHeight);
					if (currentScreen.leftCommand != null) {
						font.drawText(g, currentScreen.leftCommand.label, 3, (GameCanvas.screenHeight - barHeight) + 2, 0);
					}
					if (currentScreen.rightCommand != null) {
						font.drawText(g, currentScreen.rightCommand.label, GameCanvas.screenWidth >> 1, (GameCanvas.screenHeight - barHeight) + 2, EmoticonFont.ALIGN_CENTER);
					}
					font.drawText(g, "Xóa", GameCanvas.screenWidth - 3, (GameCanvas.screenHeight - barHeight) + 2, EmoticonFont.ALIGN_RIGHT);
				} else {
	                // Draw buttons
					drawButtons( currentScreen.leftCommand, currentScreen.rightCommand, currentScreen.backCommand, g);
				}
			}
		}
        
		//>>>>>>>>>>>>>HINT DRAWINGS
		int offsetX;
		int hintXCoord;

		// Effects are painted after every screen and overlay, so they appear above dialogs and
		// menus.
		if (hintVisible) {
			int hintYCoord;
            offsetX = -(hintWidth >> 1);
			hintXCoord = GameCanvas.centerX + offsetX;
			if (this.hintAmount != 0L) {
                String hintText = (this.hintAmount > 0L ? "+" + hintAmount : Long.toString(this.hintAmount));
				Resources.smallFont.drawText(g, hintText, hintXCoord, hintYCoord = this.hintY, 0);
                // The spinning coin sits 4 pixels right of the amount text, using the text width
                // measured in showBonus.
                g.drawRegion(Resources.coinImage, blinkFrame*14, 0 , 14, 14, 0, hintXCoord + this.hintOffsetX + 4, hintYCoord, 0);
			}
			if (this.bonusValue != 0) {
				// The gem line sits 20 pixels below the coin line and is drawn even when the coin
				// line is skipped.
				Resources.smallFont.drawText(g, "+" + bonusValue, hintXCoord, hintYCoord = this.hintY + 20, 0);
                g.drawRegion(Resources.gemImage, blinkFrame*14, 0 , 14, 14, 0, hintXCoord + this.bonusOffsetX + 4, hintYCoord, 0);
			}
		}

		if (flashVisible) {
			g.setColor(0);

			// Draws 30-pixel black stripes down the whole screen, one extra to cover a partial
			// last row, with every other stripe shifted right by 30 pixels.
			for (translateX = 0; translateX < (GameCanvas.screenHeight / 30) + 1; translateX++) {
				g.fillRect(flashX + (translateX % 2) * 30, translateX * 30, GameCanvas.screenWidth * 3 / 2, 30);
			}
		}
		
		if (toastVisible) {
			// The toast is a white band at the top, framed by one-pixel black lines, two pixels
			// taller than the text on each side.
			int toastHeight = Resources.font.getCharHeight() + 4;
			g.setColor(0);
			g.fillRect(0, 0, GameCanvas.screenWidth, 1);
			g.fillRect(0, toastHeight + 0 - 1, GameCanvas.screenWidth, 1);
			g.setColor(0xffffff);
			g.fillRect(0, 1, GameCanvas.screenWidth, toastHeight - 2);
			Resources.font.drawText(g, toastText, toastX, 2, 0);
		}
	}
	
/**
 * Sizes the menu to its widest label plus 13 pixels and one barHeight per row. alignMode places it
 * at the left (0), centred (1) or at the right (2); any other value keeps the previous menuX. It
 * then starts the slide from the bottom bar's top edge.
 */
public final void openMenu(MenuCommand[] menuItems, byte alignMode) {
		this.menuItems = menuItems;
		menuOpen = true;
		menuSelection = 0;
		menuWidth = 10;
		menuHeight = barHeight * menuItems.length;

		for (int i = 0; i < menuItems.length; i ++) {
			int w = 3;
			if (menuItems[i].label != null) {
				w += font.measureText(menuItems[i].label);
			}
			if (menuWidth < w + 10) {
				menuWidth = w + 10;
			}
		}

				switch (alignMode) {
					case 0:
							menuX = 0;
							break;

					case 1:
							menuX = GameCanvas.centerX - (menuWidth >> 1);
							break;

					case 2:
							menuX = GameCanvas.screenWidth - menuWidth;
						break;
				}

		// The resting position puts the menu's bottom edge on top of the bottom bar.
		menuTargetY = GameCanvas.screenHeight - barHeight - menuHeight;
        menuY = GameCanvas.screenHeight - barHeight;
        menuStep = (menuY - menuTargetY) / 3;
	}
	
	
public final void openMenu(MenuCommand[] menuItems) {
		openMenu(menuItems, (byte) 0);
	}
	
/**
 * Draws the shared bottom bar with up to three labels: left at x 3, right at the centre and back
 * near the right edge.
 */
private static void drawButtons(MenuCommand leftCommand, MenuCommand rightCommand, MenuCommand backCommand, Graphics graphics) {
		// With no commands at all, no bar is drawn, leaving the screen's content visible to the
		// bottom.
		if (leftCommand == null && rightCommand == null && backCommand == null) {
			return;
		} 
		int barStartY = GameCanvas.screenHeight - barHeight;
		UiPainter.drawBottomBar(graphics, barHeight);
		if (leftCommand != null) {
				font.drawText(graphics, leftCommand.label, 3, barStartY + 3, 0);
			}
			if (rightCommand != null) {
				font.drawText(graphics, rightCommand.label, GameCanvas.screenWidth >> 1, barStartY + 3, EmoticonFont.ALIGN_CENTER);
			}
			if (backCommand != null) {
				font.drawText(graphics, backCommand.label, GameCanvas.screenWidth - 3, barStartY + 3, EmoticonFont.ALIGN_RIGHT);
			}
	}
	
public final void closeMenu() {
	menuOpen = false;
}
/********** ALERT **************/
	// hộp thoại
public final void pushDialog(BaseScreen dialog) {
		// bỏ hộp thoại hiện tại trước khi thêm hộp thoại mới
		popDialog(currentDialog);
		dialogStack.removeElement(dialog);
        
		// A dialog already on the stack, currentDialog included, moves to the top instead of being
		// added twice; any other push also takes currentDialog off the stack. Any BaseScreen can be
		// an overlay here, such as the shop and bag panels shown over the current screen.
		dialogOpen = true;
		dialogStack.addElement(dialog);
	}
	
/**
 * Removes one dialog wherever it sits in the stack; dialogOpen is then kept equal to whether the
 * stack is non-empty.
 */
public final void popDialog(BaseScreen dialog) {
		dialogStack.removeElement(dialog);
		if (dialogStack.isEmpty()) {
			dialogOpen = false;
		} else {
			dialogOpen = true;
		}

	}
	
/**
 * Drops all dialogs at once, including currentDialog.
 */
public final void clearDialogs() {
		dialogStack.removeAllElements();
		dialogOpen = false;
	}
	
/**
 * Replaces the whole stack with one screen and remembers the old root as previousScreen. It closes
 * any menu but leaves dialogs open.
 */
public final void setScreen(BaseScreen screen) {
		closeMenu();

		// Exited currentScreen
		BaseScreen currentScreen;
		// onEnter is called on the screen being left, before it is replaced.
		if ((currentScreen = getCurrentScreen()) != null) 
			currentScreen.onEnter();
		// hiện loading..
		stackVisible = false;
		loadingProgress = 0;

		previousScreen = screenStack[0];

		screen.focused = true;
		stackSize = 1;
		// The screen is placed on the stack before reset, so getCurrentScreen already returns it
		// during reset.
		screenStack[stackSize - 1] = screen;

		screen.reset();
		stackVisible = true;
	}
	
/**
 * Adds a screen on top without notifying the one below; the stack holds at most three screens.
 */
public final void pushScreen(BaseScreen screen) {

		// Draw loading
		stackVisible = false;
		closeMenu();
		screen.focused = true;
		stackSize++;
		screenStack[stackSize - 1] = screen;
		screen.reset();

		// vẽ
		stackVisible = true;
	}
/**
 * Removes the top screen after calling its onEnter and clearing focused; with an empty stack it
 * does nothing.
 */
public final void popScreen() {
		// Draw loading
		stackVisible = false;

		BaseScreen currentScreen;
		if ((currentScreen = getCurrentScreen()) != null) {
			currentScreen.onEnter();
			currentScreen.focused = false;
			stackSize--;
		}
		stackVisible = true;

	}
	/** Hiển thị dialog đang dùng */
public final void showDialog() {
		// Brings currentDialog to the top of the dialog stack.
		pushDialog(currentDialog);
	}

public final void hideDialog() {
		popDialog(currentDialog);
	}

/**
 * Shows a text dialog; the "Đóng" back command every FormDialog gets closes it.
 */
public final void showMessage(String message) {
		pushDialog(new FormDialog(Resources.font, 0, message, false));
	}

/**
 * The "Ok" ConfirmAction sits in the right slot, so -5 or the middle third of the bar triggers it.
 */
public final void showConfirm(String message, Callback onConfirm) {
		
        FormDialog messageDialog = new FormDialog(Resources.font, 0, message, false);
		messageDialog.rightCommand = new ConfirmAction(this, "Ok", messageDialog, onConfirm);
		pushDialog(messageDialog);
	}
	
	
/************** Get Stack Scene */
public static boolean isCurrentScreen(BaseScreen screen) {

		// Compares by identity with the top screen and is false when the stack is empty.
		if (stackSize <= 0) 
			return false;
		else if (getCurrentScreen() == screen) 
			return true;
		else 
			return false;
	}
/**
 * Returns null when the stack is empty; callers such as the input handlers stop early in that
 * case.
 */
public static BaseScreen getCurrentScreen() {
		if (stackSize <= 0) 
			return null;
		return screenStack[stackSize - 1];
	}
	
/**
 * Set only by setScreen, to the root that setScreen replaced.
 */
public static BaseScreen getPreviousScreen() {
		return previousScreen;
	}
	
/**
 * The farm or the barn, by EventHub.world.
 */
public static BaseScreen getMainScreen() {
		if (EventHub.world == 10)
			return FarmScreen.getInstance();
		return BarnScreen.getInstance();
	}

/**
 * Reads slot 0 directly, so after every screen is popped it still returns the last root.
 */
public static BaseScreen getRootScreen() {
		return screenStack[0];
	}
	
	
/**
 * Starts the floating reward hint at the screen centre, with amount on the coin line and
 * bonus on the gem line. It does nothing when both are zero.
 */
public final void showBonus(int bonus, long amount) {
		if (bonus == 0 && amount == 0) {
			return;
		} else {
			hintStartTime = System.currentTimeMillis();
			bonusValue = bonus;
			hintAmount = amount;
			hintY = GameCanvas.centerY;
						// +20xx
			
			String hintText = amount > 0L ? "+" + amount : Long.toString(amount);
			hintOffsetX = Resources.smallFont.measureText(hintText);
			bonusOffsetX = Resources.smallFont.measureText("+"+ bonus);
			// The width covers the coin text, a 4-pixel gap and the 14-pixel icon, so the hint
			// centres on the coin line.
			hintWidth = Resources.smallFont.measureText(hintText) + 4 + 14;
			hintVisible = true;
		}
	}
	
/**
 * Draws the current 14x14 frame of the coin strip, so every coin on screen spins in step.
 */
public final void drawCoin(Graphics graphics, int x, int y, int anchor) {
        // hàm vẽ ảnh quay coin
		graphics.drawRegion(Resources.coinImage, blinkFrame*14, 0 , 14, 14, 0, x, y, anchor);

	}
	
/**
 * Uses the same 14-pixel, five-frame strip layout as drawCoin, but with the gem image.
 */
public final void drawGem(Graphics graphics, int x, int y, int anchor) {
	graphics.drawRegion(Resources.gemImage, blinkFrame*14, 0 , 14, 14, 0, x,y, anchor);
	

}
	


/** hàm vẽ nút mũi tên, nhấp nháy theo animFrame
 * @param x x cần vẽ
 * @param y y cần vẽ
 * @param iconIndex chỉ số hình mũi tên
 * @param graphics
 */
public final void drawArrowButton(int x, int y, int iconIndex, Graphics graphics) {
	// dịch chuyển 2px khi animFrame == 1
	int dx = 0;
	
	int dy = 0;
	// On odd bounce frames the arrow moves 2 pixels diagonally: icon 0 to (-2,+2), 1 to (-2,-2), 2
	// to (+2,-2), 3 to (+2,+2). Other indices never move.
	if (animFrame == 1) {
			switch (iconIndex) {
					case 0:
							dx = -2;
							dy = 2;
							break;

					case 1:
							dx = -2;
							dy = -2;
							break;

					case 2:
							dx = 2;
							dy = -2;
							break;

					case 3:
							dx = 2;
							dy = 2;
							break;
				}
		}
		graphics.drawRegion(Resources.arrowImage, iconIndex*17, 0 , 17, 17, 0, x+dx, y + dy, 0); 
}

/**
 * Draws a 20x21 tab frame from the strip. It shifts 2 pixels right when animFrame is 0, and every
 * index except 0 is drawn 22 pixels further left.
 */
public final void drawTabButton(int x, int y, int iconIndex, Graphics graphics) {
		int iconX = 0;
		if (animFrame != 1) {
				iconX = 2;
		}
		if (iconIndex == 0) {
				x = x;
		} else {
			    x = x - 22;
		}
		graphics.drawRegion(Resources.tabImage, iconIndex*20, 0 , 20, 21, 0, x+iconX, y, GameCanvas.anchorLeftCenter);
	}
	//--------------------------------------------------

public final void startFlash() {
		// Starting at the right edge, the stripes sweep left over about ten frames, as traced in
		// onFrame.
		flashVisible = true;
		flashX = GameCanvas.screenWidth;
	}
/**
 * Asks the platform to dial the number and then stores it in the "Contact" record store. A null
 * number does nothing, and any exception is ignored.
 */
public static void callPhone(String phone) {
    try
    {
      if (phone != null)
      {
        GameCanvas.getInstance().midlet.platformRequest("tel:" + phone);

        // The record is written only after platformRequest returns without throwing.
        RecordStoreHelper.writeRecord("Contact", phone.getBytes());
      }
    } catch (Exception e) {
    }
  }
  
/**
 * Callers pass the touch y. It is true for the last barHeight rows; with height 320 and bar 21
 * that is 299 to 319.
 */
private static boolean isInBottomBar(int y) {
		return y <= GameCanvas.screenHeight - 1 && y >= GameCanvas.screenHeight - barHeight;
	}
 // x = khoảng cách tab 3 nút
private static int getButtonIndex(int x) {
		// With width 240: x 0..80 gives 0, 81..160 gives 1, and everything else, including
		// negative x, gives 2.
		if (x >= 0 && x <= GameCanvas.screenWidth / 3) {
			return 0;
		} else {
			if (x > GameCanvas.screenWidth / 3 && x <= (GameCanvas.screenWidth << 1) / 3) {
				return 1;
			} else {
				return 2;
			}
		}
	}
/**
 * Starts the toast just off the right edge; it scrolls left 2 pixels per frame until its measured
 * width has passed x = 0.
 */
public final void showToast(String text) {
	toastVisible = true;
	toastText = text;
	toastX = GameCanvas.screenWidth;
	toastWidth = Resources.font.measureText(text);

}
}
