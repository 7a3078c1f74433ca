/*
 * Holds a single set of loading dialogs and cached screens, a particle burst and four blinking
 * status icons. start launches the burst, in which ten gems travel from a random centre to nearby
 * targets over ten frames. After each burst a new one is set up. On the sixth reset the burst
 * stops and a level message appears. update must run every tick so the frames and blinking
 * advance.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;

public final class GameHud {
	private static GameHud instance;
	private boolean active = false;
	private int frame;
	private int[] targetX;
	private int[] targetY;
	private Random random;
	private long lastTick;
	private int levelUps;
	private long now;
	public FormDialog loggingInDialog;
	public FormDialog connectingDialog;
	public FormDialog loadingDialog;
	private int centerX;
	private int centerY;
	private boolean[] statusIcons = new boolean[4];
	private boolean blinkOn = false;
	private long lastBlinkTick;
	public ShopScreen shopScreen = null;
	public TabMenuScreen miniGameMenu = null;
	public OstrichRaceScreen raceScreen = null;
	public LoginScreen loginScreen = null;

	private GameHud() {
		loggingInDialog = new FormDialog(Resources.dialogFont, 0, "Đang đăng nhập...", true);
		connectingDialog = new FormDialog(Resources.dialogFont, 0, "Đang kết nối...", true);
		loadingDialog = new FormDialog(Resources.dialogFont, 0, "Đang tải dữ liệu...", true);
	}

	public static GameHud getInstance() {
		if (instance == null) {
			instance = new GameHud();
		}
		return instance;
	}

	public final void start() {
		active = true;
		levelUps = 0;
		random = new Random(System.currentTimeMillis());
		resetParticles();
	}

	private void resetParticles() {
		frame = 0;
		targetX = new int[10];
		targetY = new int[10];
		// nextInt can be negative, so the centre falls within centerX-21 pixels either side of the
		// screen centre. With a centerX of 120, that is 21 to 219.
		centerX = random.nextInt() % (GameCanvas.centerX - 20) + GameCanvas.centerX;
		centerY = random.nextInt() % (GameCanvas.centerY - 20) + GameCanvas.centerY;
		for (int i = 0; i < 10; ++i) {
			// Each target lies within 49 pixels of the centre on each axis.
			targetX[i] = random.nextInt() % (50) + centerX;
			targetY[i] = random.nextInt() % (50) + centerY;
		}
	}

	public final void paint(Graphics g) {
		if (active) {
			// particles move from the centre towards their targets over 10 frames
			for (int i = 0; i < 10; ++i) {
				// The gem moves in a straight line as frame goes from 0 to 10. A centre of 100 and
				// a target of 140 put frame 5 at 120.
				int x = centerX + (targetX[i] - centerX) * frame / 10;
				int y = centerY + (targetY[i] - centerY) * frame / 10;
				ScreenManager.getInstance().drawGem(g, x, y, 0);
			}
		}
		// Shown icons are placed left to right from x 20, each after the previous width plus 5, so
		// hidden icons leave no gap.
		int baseX = 20;
		if (blinkOn) {
			if (statusIcons[0]) {
				g.drawImage(Resources.iconA, baseX, 45, 0);
				baseX += Resources.iconA.getWidth() + 5;
			}
			if (statusIcons[1]) {
				g.drawImage(Resources.iconB, baseX, 45, 0);
				baseX += Resources.iconB.getWidth() + 5;
			}
			if (statusIcons[2]) {
				g.drawImage(Resources.iconC, baseX, 45, 0);
				baseX += Resources.iconC.getWidth() + 5;
			}
			if (statusIcons[3]) {
				g.drawImage(Resources.iconD, baseX, 45, 0);
			}
		}
	}

	public final void update() {
		// The field copy of the manager's time drives blinking, while the local variable below
		// uses wall-clock time for the particles.
		now = ScreenManager.getInstance().now;
		if (active) {
			long now = System.currentTimeMillis();
			// This passes whenever the clock has not gone backwards, so frame advances once per
			// update call.
			if (now - lastTick >= 0L) {
				lastTick = now;
				++frame;
				if(frame > 10){
					resetParticles();
					++levelUps;
					if(levelUps > 5){
						active = false;
						ScreenManager.getInstance().showMessage("Chúc mừng, cấp độ của bạn hiện giờ là " + EventHub.session.itemId + "!!!");
					}
				}
			}
		}
		// The icons switch between shown and hidden roughly every half second.
		if((now - lastBlinkTick) > 500){
			blinkOn = !blinkOn;
			lastBlinkTick = now;
		}
	}
	
	/**
	 * idx must be 0 to 3, or the array access throws.
	 */
	public final void setStatusIcon(int idx, boolean status){
		statusIcons[idx] = status;
	}
	
	/**
	 * The login screen is created on first use. The instance must already exist, because
	 * getInstance is not called here.
	 */
	public static LoginScreen getLoginScreen(){
		if(instance.loginScreen == null){
			instance.loginScreen = new LoginScreen();
		}
		return instance.loginScreen;
	}
	
	/**
	 * onEnter runs on the cached screen before it is dropped and garbage collection is requested.
	 */
	public static void releaseLoginScreen(){
		if(instance.loginScreen == null){
			return;
		}
		instance.loginScreen.onEnter();
		instance.loginScreen = null;
		System.gc();
	}
}
