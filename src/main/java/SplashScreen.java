/*
 * Splash screen shown while assets load. The constructor loads the logo and assets, and reset
 * starts a LoadingTask thread that marks the screen loaded through setLoaded. Each update cycles
 * the "Xin chờ" dots every 200 ms using ScreenManager.now. Once more than 40 updates have passed
 * and loading is done, it drops the logo and switches to the GameHud login screen.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends BaseScreen {
	/**
	 * Counts update calls and enforces the minimum display time of 41 frames.
	 */
	private int frameCount;

	private Image logo;
	private boolean loaded = false;
	public int loadingStep = 0;

	private String[] greetings = new String[3];
	private String copyright;

	private static byte clientVersion = 0;
	private long lastGreetingTime;
	private int greetingIndex = 0;

	public SplashScreen() {
		copyright = "©2011 by Example Studio";

		logo = Resources.loadImage("/logo.dat");
		// This value is also handed to NetworkClient as clientVersion.
		clientVersion = 18;
		lastGreetingTime = ScreenManager.getInstance().now;
		greetings[0] = "Xin chờ.";
		greetings[1] = "Xin chờ..";
		greetings[2] = "Xin chờ...";
		NetworkClient.clientVersion=clientVersion;
		
		Resources.loadAssets();

	}

	/**
	 * Loading runs on a new thread, so update keeps animating; each reset starts another thread.
	 */
	public final void reset() {
		// tải dữ liệu trong luồng riêng
		new Thread(new LoadingTask(this)).start();
	}

	public final void update() {
		// Both conditions are needed: a fast load still waits for 41 frames, and a slow load holds
		// the splash until loaded is set.
		if (this.frameCount > 40 && loaded) {
			logo = null;
			ScreenManager.getInstance().setScreen(GameHud.getInstance().loginScreen);
		}

		// Animate text
		if (ScreenManager.getInstance().now - lastGreetingTime > 200L) {
			// Frame-rate independent: the dots advance by elapsed time, not by frame count.
			lastGreetingTime = ScreenManager.getInstance().now;
			greetingIndex = (greetingIndex + 1) % 3;
		}
		frameCount++;

	}

	public final void paint(Graphics g) {
		g.setColor(2851202);
		TextWrapper font = Resources.font;
		g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		int textY;
		if (this.logo != null) {
			// Tọa độ y của text tiếp tục
			g.drawImage(this.logo, GameCanvas.screenWidth >> 1,
					GameCanvas.screenHeight >> 1, GameCanvas.anchorCenter);
			textY = GameCanvas.centerY + (this.logo.getHeight() >> 1) + 20;
		} else {
			textY = GameCanvas.centerY;
		}
		// left pos of text
		int textX = GameCanvas.centerX - (font.measureText(this.greetings[0]) >> 1);

		// x is centred on the shortest greeting, so the text stays put as dots are added.
		font.drawText(g, this.greetings[this.greetingIndex], textX, textY, EmoticonFont.ALIGN_LEFT);

		if (this.copyright != null) {
			font.drawText(g, this.copyright, GameCanvas.screenWidth - 2, GameCanvas.screenHeight - 15 - font.getCharHeight(),
					EmoticonFont.ALIGN_RIGHT);
		}
		// Version
		font.drawText(g, ScreenManager.appVersion, GameCanvas.screenWidth - 2, GameCanvas.screenHeight - 15,
				EmoticonFont.ALIGN_RIGHT);

	}

	/**
	 * Returns true for every key, so keys never reach screens below the splash.
	 */
	public final boolean handleKey(int keyCode) {
		return true;
	}

	// đánh dấu đã tải xong
	static boolean setLoaded(SplashScreen screen, boolean value) {
		// Sets the flag that update checks; it is called from the loading thread.
		screen.loaded = true;
		return true;
	}
}
