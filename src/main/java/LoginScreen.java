/*
 * Runs the login and registration screen through three states: a title state where the banner
 * slides down and a prompt blinks until any key or touch, a login form with name and password
 * fields, and a register form that reuses the same two fields. reset builds the fields, labels and
 * layout from the screen size, and update, paint and the input handlers read those arrays, so
 * reset must come first; onEnter drops them again. Key input goes to the focused field: the field
 * at focusIndex is the only one left enabled. Login and registration go through NetworkClient,
 * which is connected first when needed.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LoginScreen extends BaseScreen {

	// UI layout constants
	public static final int FIELD_SPACING = 5;
	public static final int FIELD_MAX_WIDTH = 100;
	public static final int DESIGN_WIDTH = 240;
	/**
	 * Pixels the banner moves down per update while the title state is shown.
	 */
	public static final int SETTLE_SPEED = 2;

	// Screen states
	public int state;

	// Input fields
	public SlidingPanel nameField;
	public SlidingPanel passField;
	private SlidingPanel repeatPassField;

	/**
	 * Name, password and repeat-password fields in that order; only the first fieldCount entries
	 * are painted, focused and hit-tested, so the repeat field is edited through
	 * showPasswordDialog instead.
	 */
	private SlidingPanel[] fields;
	private String[] labels;
	private int labelX;
	/**
	 * Sized four, but only the first two entries are set and drawn.
	 */
	private int[] labelY;

	private int labelWidth;
	private int fieldCount;
	/**
	 * Index into fields of the one field left enabled to receive keys.
	 */
	private byte focusIndex = 0;
	private EmoticonFont font;
	public boolean loggingIn = false;
	public boolean registering = false;

	/**
	 * Login-layout positions computed once in reset, so switching between forms always restores
	 * the same places instead of accumulating offsets.
	 */
	private int[] savedFieldTop = new int[2];
	private int[] savedLabelY = new int[2];
	private Image banner;
	private Image fence;

	// Contact info
	private String hotline;

	private long lastBlinkTime;
	private boolean blinkOn;

	// Server
	private String serverHost;
	private int serverPort;

	public String nickname;
	private int bannerY;

	private static final int BTN_REGISTER    = 0;
	private static final int BTN_FORGOT_PASS = 1;
	private static final int BTN_SUPPORT     = 2;
	private static final int BTN_CLEAR_DATA  = 3;
	private static final int BTN_EXIT        = 4;

	private static final int BTN_LOGIN       = 0;
	private static final int BTN_REGISTER_EXIT       = 1;

	// login and register state
	private static final int STATE_MAIN   = 0;
	private static final int STATE_LOGIN  = 1;
	private static final int STATE_REGISTER = 2;

	public final void reset() {
		// The contact number is stored as raw bytes and decoded with the platform default charset;
		// a missing or empty record falls back to a built-in number.
		byte[] data = RecordStoreHelper.readBytes("Contact");
		hotline = data == null ? null : new String(data);
		if (hotline == null || hotline.equals("")) {
			hotline = "0123456789";
		}
		banner = Resources.loadImage("/banner.dat");
		fence = Resources.loadImage("/ostrichRacing/fence.dat");
		font = Resources.font;

		labels = new String[2];
		labels[0] = "Tên";
		labels[1] = "Mật khẩu";

		int maxLabelW = 0;
		for (int i = 0; i < labels.length; i++) {
			int w = font.measureText(labels[i]);
			if (w > maxLabelW) {
				maxLabelW = w;
			}
		}

		// Fields are FIELD_MAX_WIDTH wide on screens at least DESIGN_WIDTH wide; narrower screens
		// fit labels and fields into the width minus 40. For a 176-pixel screen and 40-pixel
		// labels: 176 - 40 - 40 - 5 = 91.
		int fieldWidth = FIELD_MAX_WIDTH;
		if (GameCanvas.screenWidth < DESIGN_WIDTH) {
			fieldWidth = GameCanvas.screenWidth - 40 - maxLabelW - FIELD_SPACING;
		}

		// The label column, gap and field are centred as one row; continuing the example,
		// labelWidth is 136, so with centerX 88 the row starts at 20 and the fields at 20 + 45 =
		// 65.
		labelWidth = fieldWidth + maxLabelW + FIELD_SPACING;
		int startX = GameCanvas.centerX - (labelWidth >> 1);
		startX += maxLabelW + FIELD_SPACING;

		// Name field
		nameField = new SlidingPanel();
		nameField.displayMode = 3;
		nameField.enabled = true;
		nameField.width = fieldWidth;
		nameField.height = font.getCharHeight() + 10;
		nameField.left = startX;
		// Places the name and password rows at the bottom, 10 pixels above the command bar.
		nameField.top = GameCanvas.screenHeight - (nameField.height << 1) - FIELD_SPACING - ScreenManager.barHeight - 10;

		// Password field
		passField = new SlidingPanel();
		passField.displayMode = 2;
		passField.width = fieldWidth;
		passField.height = font.getCharHeight() + 10;
		passField.left = startX;
		passField.top = nameField.top + nameField.height + FIELD_SPACING;
		passField.enabled = false;

		// Repeat password field (for register)
		repeatPassField = new SlidingPanel();
		repeatPassField.displayMode = 2;
		repeatPassField.width = fieldWidth;
		repeatPassField.height = font.getCharHeight() + 10;
		repeatPassField.left = startX;
		repeatPassField.top = passField.top + passField.height + FIELD_SPACING;
		repeatPassField.enabled = false;
		repeatPassField.setInputMode(1);

		fields = new SlidingPanel[3];
		fields[0] = nameField;
		fields[1] = passField;
		fields[2] = repeatPassField;

		labelX = GameCanvas.centerX - (labelWidth >> 1);
		// Offset that vertically centres a label line inside its field.
		int padY = (nameField.height >> 1) - (font.getCharHeight() >> 1);
		labelY = new int[4];
		labelY[0] = nameField.top + padY;
		labelY[1] = passField.top + padY;

		// The login layout lifts fields and labels by two text lines plus spacing; with a 12-pixel
		// font this is 24 + 5 = 29 pixels.
		int labelHeight = (font.getCharHeight() << 1) + FIELD_SPACING;
		for (int i = 0; i < 2; i++) {
			savedFieldTop[i] = fields[i].top - labelHeight;
		}
		for (int i = 0; i < 2; i++) {
			savedLabelY[i] = labelY[i] - labelHeight;
		}

		leftCommand = null;
		rightCommand = null;
		backCommand = null;
		state = STATE_MAIN;
		// The banner starts half above the top edge and settles downward in update.
		bannerY = -(banner.getHeight() >> 1);
	}

	public final void showLoginForm(boolean setInputModes) {
		// The banner jumps straight to its resting height, half of the name field's current top.
		bannerY = fields[0].top >> 1;

		for (int i = 0; i < 2; i++) {
			fields[i].top = savedFieldTop[i];
		}
		// Restores the lifted login positions, undoing any register offset.
		System.arraycopy(savedLabelY, 0, labelY, 0, 2);

		state = STATE_LOGIN;
		// Prefills the values LoginCommand last wrote to the record store.
		nameField.setText(RecordStoreHelper.readString("laslLoginName"));
		passField.setText(RecordStoreHelper.readString("laslLoginPass"));
		if (setInputModes) {
			nameField.setInputMode(0);
			passField.setInputMode(1);
		}
		// Only name and password take part; all are disabled, then the name field alone is
		// enabled.
		fieldCount = 2;
		visible = true;

		for (int i = 0; i < fieldCount; i++) {
			fields[i].enabled = false;
		}
		focusIndex = 0;
		fields[focusIndex].enabled = true;

		leftCommand = new LoginMenuCommand(this, "Menu");
		rightCommand = new LoginCommand(this, "Đăng nhập");
	}

	/**
	 * Clears the four inbox tab lists, installs a tab change callback bound to this screen and
	 * marks the inventory as not loaded.
	 */
	public final void resetMainMenu() {
		InboxScreen menu = InboxScreen.getInstance();
		for (int i = 0; i < 4; i++) {
			menu.tabItems[i].removeAllElements();
		}
		InboxScreen.getInstance().changeListener = new TabChangeCallback(this);
		InventoryPanel.isLoaded = false;
	}

	public final void connectServer() {
		// Host and port come from application descriptor properties, with built-in fallbacks when
		// absent; a non-numeric port makes Integer.parseInt throw NumberFormatException.
		String host = GameCanvas.getInstance().midlet.getAppProperty("Server-Host");
		String port = GameCanvas.getInstance().midlet.getAppProperty("Server-Port");
		serverPort = port == null ? 19123 : Integer.parseInt(port);
		serverHost = host == null ? "203.0.113.10" : host;
		// The static host and port are set before getInstance and connect.
		NetworkClient.port = serverPort;
		NetworkClient.host = serverHost;
		NetworkClient.getInstance();
		NetworkClient.connect();
	}

	public final void doLogin() {
		ScreenManager.getInstance().pushDialog(GameHud.getInstance().loggingInDialog);
		NetworkClient.getInstance().sendLogin(nameField.getText(), passField.getText(), ScreenManager.appVersion);
		// Clears the flag LoginCommand sets while it waits for a connection.
		loggingIn = false;
	}

	public final void switchToRegister() {
		bannerY = fields[0].top >> 1;
		// savedFieldTop was derived by subtracting this same amount, so adding it back puts the
		// register form at the positions reset first computed.
		int scrollDelta = (font.getCharHeight() << 1) + FIELD_SPACING;

		for (int i = 0; i < 2; i++) {
			fields[i].top = savedFieldTop[i] + scrollDelta;
		}
		for (int i = 0; i < 2; i++) {
			labelY[i] = savedLabelY[i] + scrollDelta;
		}

		state = STATE_REGISTER;
		nameField.setInputMode(0);
		passField.setInputMode(1);

		fieldCount = 2;
		visible = true;
		for (int i = 0; i < fieldCount; i++) {
			fields[i].enabled = false;
		}
		focusIndex = 0;
		fields[focusIndex].enabled = true;

		leftCommand = new RegisterMenuCommand(this, "Menu");
		rightCommand = new SubmitPasswordCommand(this, "Đăng kí");
	}

	/**
	 * When connected, shows a dialog and sends the trimmed name with the trimmed repeat-field
	 * password; otherwise shows the connecting dialog, sets registering and starts a connection.
	 */
	public final void submit() {
		if (NetworkClient.isConnected()) {
			ScreenManager.getInstance().showDialog();
			NetworkClient.getInstance().sendRegister(
					nameField.getText().trim(),
					repeatPassField.getText().trim());
			registering = false;
		} else {
			ScreenManager.getInstance().pushDialog(GameHud.getInstance().connectingDialog);
			registering = true;
			connectServer();
		}
	}

	public final void update() {
		long now = System.currentTimeMillis();
		switch (state) {
			case STATE_MAIN:
				bannerY += SETTLE_SPEED;
				// Clamps the banner at half the name field's top; for a top of 180 it stops at 90.
				if (bannerY >= fields[0].top >> 1) {
					bannerY = fields[0].top >> 1;
				}
				// Flips the prompt every 300 ms, which makes it blink.
				if (now - lastBlinkTime >= 300L) {
					lastBlinkTime = now;
					blinkOn = !blinkOn;
				}
				break;
			case STATE_LOGIN:
			case STATE_REGISTER:
				for (int i = 0; i < fieldCount; i++) {
					fields[i].reset();
				}
				break;
		}
	}

	public final void paint(Graphics g) {
		// The background is centred, and the fence is tiled from its left edge one tile more than
		// fits; a 176-pixel screen and 40-pixel fence gives 176 / 40 + 1 = 5 tiles.
		int x = GameCanvas.centerX - (Resources.background.getWidth() >> 1);
		int y = GameCanvas.centerY - (Resources.background.getHeight() >> 1);
		g.drawImage(Resources.background, x, y, 0);

		int tiles = (GameCanvas.screenWidth / fence.getWidth()) + 1;
		for (int i = 0; i < tiles; i++) {
			g.drawImage(fence, x + i * fence.getWidth(), y + 197, 0);
		}

		Resources.font.drawText(g, "Hotline: " + hotline,
				GameCanvas.screenWidth - 1, 1, EmoticonFont.ALIGN_RIGHT);
		Resources.font.drawText(g,
				ScreenManager.appVersion,
				GameCanvas.screenWidth - 1, 1 + Resources.font.getCharHeight(), EmoticonFont.ALIGN_RIGHT);

		if (banner != null) {
			g.drawImage(banner, GameCanvas.screenWidth >> 1, bannerY, GameCanvas.anchorCenter);
		}

		int panelWidth;
		int panelHeight;
		int charH;
		switch (state) {
			case STATE_MAIN:
				if (blinkOn) {
					Resources.font.drawText(g,
							"Nhấn phím bất kì",
							GameCanvas.centerX, GameCanvas.screenHeight - 20, EmoticonFont.ALIGN_CENTER);
				}
				break;
			case STATE_LOGIN:
				int count = state == STATE_LOGIN ? fieldCount : labels.length;
				charH = font.getCharHeight();
				panelWidth = labelWidth + 20 + 40;
				// Covers the fields, the gaps between them, the two hint lines and padding; with
				// 22-pixel fields, 12-pixel text and two fields: 44 + 5 + 24 + 55 = 128.
				panelHeight = fields[0].height * fieldCount + FIELD_SPACING * (fieldCount - 1) + (charH << 1) + 5 + 10 + 40;
				UiPainter.drawTiledPanel(g,
						GameCanvas.centerX - (panelWidth >> 1),
						fields[0].top - FIELD_SPACING - 20,
						panelWidth,
						panelHeight);

				for (int i = 0; i < count; i++) {
					font.drawText(g, labels[i], labelX, labelY[i], EmoticonFont.ALIGN_LEFT);
				}
				for (int i = 0; i < fieldCount; i++) {
					fields[i].paint();
				}

				// The two hint lines are drawn under the password field.
				int hintY = fields[1].top + fields[1].height + FIELD_SPACING;
				font.drawText(g,
						"Nếu chưa có tên,", GameCanvas.centerX, hintY, EmoticonFont.ALIGN_CENTER);
				font.drawText(g,
						"xin đăng kí.", GameCanvas.centerX, hintY + charH, EmoticonFont.ALIGN_CENTER);
				break;
			case STATE_REGISTER:
				panelWidth = labelWidth + 20 + 40;
				// Same panel as the login form, but without room for the hint lines.
				panelHeight = fields[0].height * fieldCount + FIELD_SPACING * (fieldCount - 1) + 10 + 40;
				UiPainter.drawTiledPanel(g,
						GameCanvas.centerX - (panelWidth >> 1),
						fields[0].top - FIELD_SPACING - 20,
						panelWidth,
						panelHeight);
				// In this branch count resolves to labels.length, which is 2.
				count = state == STATE_LOGIN ? fieldCount : labels.length;

				for (int i = 0; i < count; i++) {
					font.drawText(g, labels[i], labelX, labelY[i], EmoticonFont.ALIGN_LEFT);
				}
				for (int i = 0; i < fieldCount; i++) {
					fields[i].paint();
				}
				break;
		}
	}

	public final boolean handleKey(int key) {
		switch (state) {
			case STATE_MAIN:
				// Any key on the title state opens the login form and is not passed to a field.
				showLoginForm(true);
				break;
			case STATE_LOGIN:
			case STATE_REGISTER:
				switch (key) {
					// previous field
					case -1:
						focusIndex--;
						// Wraps to the last field; with two fields, moving back from 0 gives 1.
						if (focusIndex < 0) {
							focusIndex = (byte) (fieldCount - 1);
						}
						break;
					// next field
					case -2:
						focusIndex++;
						// Moving forward past the last field wraps to 0.
						if (focusIndex > fieldCount - 1) {
							focusIndex = 0;
						}
						break;
				}
				// Every key, navigation keys included, re-enables only the focused field and is
				// then forwarded to it.
				for (int i = 0; i < fieldCount; i++) {
					fields[i].enabled = false;
				}
				fields[focusIndex].enabled = true;
				fields[focusIndex].handleKey(key);
				break;
		}
		// Reports every key as consumed.
		return true;
	}

	/**
	 * True only when the name has at least five characters.
	 */
	public static boolean isNameValid(String content) {
		if (content.equals("") || content.length() < 5) {
			return false;
		}
		return true;
	}

	/**
	 * Shows the matching message for an empty or too short name but returns nothing, so callers
	 * still test isNameValid.
	 */
	public static void validateName(String content) {
		if (content.equals("")) {
			ScreenManager.getInstance().showMessage("Chưa nhập tên!");
			return;
		}
		if (content.length() < 5) {
			ScreenManager.getInstance().showMessage("Tên không được nhỏ hơn 5 kí tự!");
			return;
		}
	}

	public final void onTouch(int px, int py) {
		switch (state) {
			case STATE_MAIN:
				showLoginForm(true);
				break;
			case STATE_LOGIN:
			case STATE_REGISTER:
				for (int i = 0; i < fieldCount; i++) {
					int cX = fields[i].left;
					int cY = fields[i].top;
					int cW = fields[i].width;
					int cH = fields[i].height;
					// Inclusive hit test: a field at left 65 and width 91 accepts px from 65 to
					// 155.
					if (px <= cX + cW - 1
							&& px >= cX
							&& py <= cY + cH - 1
							&& py >= cY) {
						// The first field hit gets the tap and becomes the only enabled field;
						// returning ends the search.
						fields[i].onTap();
						for (int j = 0; j < fieldCount; j++) {
							fields[j].enabled = false;
						}
						fields[i].enabled = true;
						return;
					}
				}
				break;
		}
	}

	/**
	 * Drops every layout, image and text reference, so reset must run again before this screen is
	 * updated, painted or touched.
	 */
	public final void onEnter() {
		nameField = null;
		passField = null;
		repeatPassField = null;
		fields = null;
		labels = null;
		labelY = null;
		font = null;
		banner = null;
		fence = null;
		hotline = null;
		serverHost = null;
		nickname = null;
	}

	static void showMainMenu(LoginScreen screen) {
		// Builds the five-entry main menu in BTN_ slot order and opens it.
		MenuCommand[] commands = new MenuCommand[5];
		commands[BTN_REGISTER]    = new RegisterCommand(screen, "Đăng kí");
		commands[BTN_FORGOT_PASS] = new ForgotPasswordCommand(screen, "Quên mật khẩu");
		commands[BTN_SUPPORT]     = new SupportCallCommand(screen, "Gọi hỗ trợ");
		commands[BTN_CLEAR_DATA]  = new ClearSavedDataCommand(screen, "Xóa dữ liệu");
		commands[BTN_EXIT]        = new ExitCommand(screen, "Thoát");
		ScreenManager.getInstance().openMenu(commands);
	}

	static void showRegisterMenu(LoginScreen screen) {
		MenuCommand[] commands = new MenuCommand[2];
		commands[BTN_LOGIN] = new ShowLoginFormCommand(screen, "Đăng nhập");
		commands[BTN_REGISTER_EXIT] = new RegisterMenuExitCommand(screen, "Thoát");
		ScreenManager.getInstance().openMenu(commands);
	}

	/**
	 * Shows repeatPassField inside a dialog, emptied first so each attempt starts blank.
	 */
	static void showPasswordDialog(LoginScreen screen) {
		FormDialog dialog = new FormDialog(Resources.font,
				0, "Nhập lại mật khẩu", false);
		dialog.addInput(null, screen.repeatPassField);
		screen.repeatPassField.setText("");
		dialog.rightCommand = new ConfirmPasswordCommand(screen, "Đăng kí", dialog);
		ScreenManager.getInstance().pushDialog(dialog);
	}

	/**
	 * Static accessors that reach private fields of the given screen.
	 */
	static SlidingPanel getRepeatField(LoginScreen screen) {
		return screen.repeatPassField;
	}

	static String getHotline(LoginScreen screen) {
		return screen.hotline;
	}
}
