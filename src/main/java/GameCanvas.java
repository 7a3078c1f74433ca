/*
 * Runs the game's single canvas. A background thread drives a loop of about 20 frames per second,
 * while the platform's event callbacks record key and pointer input in static flags and
 * coordinates. Each frame, the loop consumes pending pointer events, clears the per-frame key
 * presses and lets the current CanvasListener advance. It then forces a synchronous repaint, and
 * paint hands the Graphics to that same listener. Screen size and center live in static fields
 * that other classes read, and they are refreshed on size changes. Until setScreen installs a
 * listener, paint fills the screen black.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class GameCanvas extends Canvas implements Runnable {
	/**
	 * Anchors combine MIDP Graphics constants: 20 is TOP|LEFT, 24 is TOP|RIGHT, 17 is TOP|HCENTER,
	 * 3 is VCENTER|HCENTER and 6 is VCENTER|LEFT.
	 */
	public static int anchorTopLeft = 20;
	public static int anchorTopRight = 24;
	public static int anchorTopCenter = 17;
	public static int anchorCenter = 3;
	public static int anchorLeftCenter = 6;
	public static int sentinel = -1982;
	/**
	 * Read by run on each iteration; setting it false from another thread ends the loop after the
	 * current frame.
	 */
	public static boolean running = false;
	/**
	 * Fourteen key slots indexed like a phone keypad: 2 up, 4 left, 6 right, 8 down and 5 fire; 10
	 * is star, 11 is pound, and 12 and 13 each gather several device key codes. Pressed flags last
	 * until the frame loop clears them; held flags last until release.
	 */
	public static boolean[] keyPressedFlags = new boolean[14];
	/**
	 * Set on release only for slots 5, 10, 11, 12 and 13; direction keys record no release.
	 */
	private static boolean[] keyReleasedFlags = new boolean[14];
	public static boolean[] keyHeldFlags = new boolean[14];
	/**
	 * Pointer flags are set by the callbacks on the event thread and consumed by run on the game
	 * thread; pointerX and pointerY hold the last reported position.
	 */
	private static boolean pointerPressedFlag = false;
	private static boolean pointerReleasedFlag = false;
	private static boolean pointerDraggedFlag = false;
	private static int pointerX;
	private static int pointerY;
	private static int frameCount = 0;
	public static int screenWidth;
	public static int screenHeight;
	public static int centerX;
	public static int centerY;
	/**
	 * Receives frame, paint, key-press and pointer-release calls; null until setScreen runs.
	 */
	private static CanvasListener currentScreen;
	public MIDlet midlet;
	private static GameCanvas instance;
	/**
	 * Result of detectPlatform: 0 when no check matches, 1 to 4 for the specific checks. Value 1
	 * switches key handling to game actions.
	 */
	public static int platform = 0;
	/**
	 * Holds the Graphics of the paint in progress, because the listener's onPaint takes no
	 * argument.
	 */
	public static Graphics currentGraphics;

	private GameCanvas() {
		// Full-screen mode is set before the size is read, so width and height describe the
		// full-screen area.
		this.setFullScreenMode(true);
		System.gc();
		screenWidth = this.getWidth();
		screenHeight = this.getHeight();
		updateCenter();
		DeviceConfig.setPlatform(platform = detectPlatform());
	}

	/**
	 * Creates the canvas lazily; the first call fixes the screen size and the platform.
	 */
	public static GameCanvas getInstance() {
		if (instance == null) {
			instance = new GameCanvas();
		}

		return instance;
	}

	// Identifies the handset family from a soft key code, the platform string or vendor classes
	private int detectPlatform() {
		String plat = System.getProperty("microedition.platform");
		// Platform 1 is a device whose FIRE game action (8) maps to key code -20. This check runs
		// before the platform-string test.
		if (this.getKeyCode(8) == -20) {
			return 1;
		}
		if (plat.indexOf("SonyEricsson") != -1) {
			return 2;
		} else {
			// Each probe looks up a class that exists only on certain handsets; a missing class
			// throws and falls through to the next probe.
			try {
				Class.forName("com.samsung.util.Vibration");
				return 3;
			} catch (Throwable ex) {
				try {
					Class.forName("net.rim.device.api.system.Application");
					return 4;
				} catch (ClassNotFoundException ex1) {
					return 0;
				}
			}
		}
	}

	/**
	 * Keeps the static size and center in step whenever the display area changes.
	 */
	protected final void sizeChanged(final int w, final int h) {
		super.sizeChanged(w, h);
		GameCanvas.screenWidth = w;
		GameCanvas.screenHeight = h;
		updateCenter();
	}

	/**
	 * The center is half the size rounded down: 240 gives 120, 175 gives 87.
	 */
	private static void updateCenter() {
		centerX = screenWidth >> 1;
		centerY = screenHeight >> 1;
	}

	/**
	 * Passing the current listener changes nothing; null detaches it, so paint falls back to
	 * black.
	 */
	public static void setScreen(final CanvasListener screen) {
		boolean sameScreen = false;
		if (currentScreen != null && currentScreen == screen) {
			sameScreen = true;
		}

		if (!sameScreen) {
			currentScreen = screen;
		}
	}

	/**
	 * The midlet is kept in the public field, and the frame loop runs on its own thread.
	 */
	public final void start(final MIDlet midlet) {
		this.midlet = midlet;
		new Thread(this).start();
	}

	public final void run() {
		running = true;
		while (running) {
			try {
				long start = System.currentTimeMillis();
				frameCount++;
				int i;
				// Presses are not forwarded: the flag is only cleared, and only once a listener is
				// installed.
				if (pointerPressedFlag) {
					if (currentScreen != null) {
						pointerPressedFlag = false;
					}
				}

				if (pointerDraggedFlag) {
					pointerDraggedFlag = false;
				}

				// Release is the pointer event delivered to the listener. Without a listener the
				// flag stays set, so the release is delivered once one is installed.
				if (pointerReleasedFlag) {
					if (currentScreen != null) {
						currentScreen.onPointerReleased(pointerX, pointerY);
						pointerReleasedFlag = false;
					}
				}

				// Clears every pressed flag from 13 down to 0 before onFrame; held flags are left
				// to keyReleased.
				for (i = 14; --i >= 0; ) {
					if (keyPressedFlags[i]) {
						keyPressedFlags[i] = false;
					}
				}

				if (currentScreen != null) {
					currentScreen.onFrame();
				}

				// serviceRepaints blocks until paint has run, so each frame's drawing is counted
				// in the timing below.
				this.repaint();
				this.serviceRepaints();
				// frame pacing: about 50 ms per frame
				long elapsed;
				// Sleeps for what remains of 50 ms: a frame that took 30 ms sleeps 20, and one
				// that took 60 ms does not sleep.
				if ((elapsed = 50L - (System.currentTimeMillis() - start)) > 0L) {
					Thread.sleep(elapsed);
				}
			} catch (Exception ex) {
				// An exception in one frame is printed, and the loop goes on to the next frame.
				ex.printStackTrace();
			}
		}

	}

	protected final void keyPressed(int keyCode) {
		// On platform 1, keys that resolve to a game action set their slot and return at once, so
		// onKeyPressed is not called for them; other keys fall through to the raw-code table.
		if (platform == 1) {
			switch (this.getGameAction(keyCode)) {
                             case Canvas.UP:
                                    keyHeldFlags[2] = true;
                                    keyPressedFlags[2] = true;
                                    return;
                             case Canvas.LEFT:
                                    keyHeldFlags[4] = true;
                                    keyPressedFlags[4] = true;
                                    return;
                             case Canvas.RIGHT:
                                    keyHeldFlags[6] = true;
                                    keyPressedFlags[6] = true;
                                    return;
                             case Canvas.DOWN:
                                    keyHeldFlags[8] = true;
                                    keyPressedFlags[8] = true;
                                    return;
                             case Canvas.FIRE:
                                    keyHeldFlags[5] = true;
                                    keyPressedFlags[5] = true;
                                    return;
			}
		}

		// Raw codes: -1 or -38 up, -2 or -39 down, -3 left, -4 right, -5 or 10 fire; 35 and 42 are
		// the character codes of pound and star. Unlisted codes set no flag but still reach the
		// listener.
		switch(keyCode) {
                             case -1:
                             case -38:
                                    keyHeldFlags[2] = true;
                                    keyPressedFlags[2] = true;
                                    break;
                             case -39:
                             case -2:
                                    keyHeldFlags[8] = true;
                                    keyPressedFlags[8] = true;
                                    break;
                             case -4:
                                    keyHeldFlags[6] = true;
                                    keyPressedFlags[6] = true;
                                    break;
                             case -3:
                                    keyHeldFlags[4] = true;
                                    keyPressedFlags[4] = true;
                                    break;
                             case 10:
                             case -5:
                                    keyHeldFlags[5] = true;
                                    keyPressedFlags[5] = true;
                                    break;
                             case 35:
                                    keyHeldFlags[11] = true;
                                    keyPressedFlags[11] = true;
                                    break;
                             case 42:
                                    keyHeldFlags[10] = true;
                                    keyPressedFlags[10] = true;
                                    break;
                             case -6:
                             case -21:
                             case 4098:
                                    keyHeldFlags[12] = true;
                                    keyPressedFlags[12] = true;
                                    break;
                             case -22:
                             case -7:
                                    keyHeldFlags[13] = true;
                                    keyPressedFlags[13] = true;
		}

		if (currentScreen != null) {
			currentScreen.onKeyPressed(keyCode);
		}
	}

	/**
	 * Only clears flags and never calls the listener. For platform 1 game actions it returns
	 * before any released flag is set.
	 */
	protected final void keyReleased(int keyCode) {
		if (platform == 1) {
			switch (this.getGameAction(keyCode)) {
                             case Canvas.UP:
                                    keyHeldFlags[2] = false;
                                    return;
                             case Canvas.LEFT:
                                    keyHeldFlags[4] = false;
                                    return;
                             case Canvas.RIGHT:
                                    keyHeldFlags[6] = false;
                                    return;
                             case Canvas.DOWN:
                                    keyHeldFlags[8] = false;
                                    return;
                             case Canvas.FIRE:
                                    keyHeldFlags[5] = false;
                                    return;
			}
		}

		switch(keyCode) {
                             case -1:
                             case -38:
                                    keyHeldFlags[2] = false;
                                    break;
                             case -39:
                             case -2:
                                    keyHeldFlags[8] = false;
                                    break;
                             case -4:
                                    keyHeldFlags[6] = false;
                                    break;
                             case -3:
                                    keyHeldFlags[4] = false;
                                    break;
                             case 10:
                             case -5:
                                    keyHeldFlags[5] = false;
                                    keyReleasedFlags[5] = true;
                                    break;
                             case 35:
                                    keyHeldFlags[11] = false;
                                    keyReleasedFlags[11] = true;
                                    break;
                             case 42:
                                    keyHeldFlags[10] = false;
                                    keyReleasedFlags[10] = true;
                                    break;
                             case -6:
                             case -21:
                             case 4098:
                                    keyHeldFlags[12] = false;
                                    keyReleasedFlags[12] = true;
                                    break;
                             case -22:
                             case -7:
                                    keyHeldFlags[13] = false;
                                    keyReleasedFlags[13] = true;
		}
	}

	/**
	 * Auto-repeat is ignored; a held key shows only through keyHeldFlags.
	 */
	protected final void keyRepeated(int keyCode) {
	}

	protected final void pointerDragged(final int x, final int y) {
		// A drag cancels a pending press, so a press followed by a drag within one frame is
		// dropped.
		pointerPressedFlag = false;
		pointerDraggedFlag = true;
		GameCanvas.pointerX = x;
		GameCanvas.pointerY = y;
	}

	protected final void pointerPressed(final int x, final int y) {
		pointerPressedFlag = true;
		GameCanvas.pointerX = x;
		GameCanvas.pointerY = y;
	}

	protected final void pointerReleased(final int x, final int y) {
		pointerReleasedFlag = true;
		// The release overrides a pending drag, and the coordinates become the release point.
		pointerDraggedFlag = false;
		GameCanvas.pointerX = x;
		GameCanvas.pointerY = y;
	}

	protected final void paint(final Graphics g) {
		currentGraphics = g;
		if (currentScreen != null) {
			currentScreen.onPaint();
		} else {
			// With no listener, the logical screen area is cleared to black.
			g.setColor(0);
			g.fillRect(0, 0, screenWidth, screenHeight);
		}

	}
}
