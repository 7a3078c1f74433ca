/*
 * One-line text field. Digit keys enter letters by multi-tap as on a phone keypad (in input mode
 * 1 they enter the digit itself), -7 and -8 delete the last character, and other typed characters
 * (a PC keyboard in MicroEmulator sends their char codes) are inserted as they are. displayMode 2
 * masks the text as a password. reset() is the per-frame tick, paint() draws at
 * GameCanvas.currentGraphics inside the box left, top, width and height; enabled
 * marks the field that has the focus.
 */
public class Editor extends Rect {
	private static final String[] KEY_CHARS = { " 0", ".,?!@-_1", "abc2", "def3", "ghi4", "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9" };
	private String text = "";
	public TextWrapper font;
	public int textX = 3;
	public int lineHeight;
	public int maxLength;
	// key being cycled by multi-tap, 0 when none
	public int tapKey;
	public int cursorIndex;
	// taps on tapKey so far
	public int repeatCount;
	// frames since the last key, for the cursor blink and the multi-tap timeout
	public int blinkTimer;
	public int textColor, borderColor, focusColor, bgColor;
	public int displayMode = 3;
	// input mode: 0 letters, 1 digits
	public int inputMode;

	public Editor(TextWrapper font, TextWrapper labelFont) {
		this.font = font;
		lineHeight = font.getCharHeight();
	}

	public Editor(int x, int y, int width, int height, TextWrapper font, TextWrapper labelFont) {
		super(x, y, width, height);
		this.font = font;
		lineHeight = font.getCharHeight();
	}

	public final String getText() {
		return text;
	}

	public final void setText(String s) {
		text = s == null ? "" : s;
		cursorIndex = text.length();
		tapKey = 0;
	}

	public final void setInputMode(int mode) {
		inputMode = mode;
	}

	public void onTap() {
		tapKey = 0;
	}

	public boolean handleKey(int key) {
		int n = text.length();
		if (key == -7 || key == -8) {
			tapKey = 0;
			if (n > 0)
				setText(text.substring(0, n - 1));
			return true;
		}
		if (key < 32)
			return false;
		String chars = key >= 48 && key <= 57 && inputMode == 0 ? KEY_CHARS[key - 48] : null;
		if (chars != null && key == tapKey && n > 0) {
			repeatCount = (repeatCount + 1) % chars.length();
			text = text.substring(0, n - 1) + chars.charAt(repeatCount);
		} else if (maxLength <= 0 || n < maxLength) {
			text += chars == null ? (char) key : chars.charAt(0);
			repeatCount = 0;
		} else {
			return true;
		}
		tapKey = chars == null ? 0 : key;
		cursorIndex = text.length();
		blinkTimer = 0;
		return true;
	}

	public void reset() {
		if (++blinkTimer > 20)
			tapKey = 0;
	}

	public void paint() {
		javax.microedition.lcdui.Graphics g = GameCanvas.currentGraphics;
		g.setColor(bgColor);
		g.fillRect(left, top, width, height);
		g.setColor(enabled ? focusColor : borderColor);
		g.drawRect(left, top, width - 1, height - 1);
		String s = text;
		if (displayMode == 2) {
			StringBuffer b = new StringBuffer();
			for (int i = 0; i < s.length(); i++)
				b.append('*');
			s = b.toString();
		}
		int y = top + (height - lineHeight >> 1);
		g.setClip(left + 1, top + 1, width - 2, height - 2);
		font.drawText(g, s, left + textX, y, 0);
		if (enabled && tapKey == 0 && blinkTimer / 5 % 2 == 0) {
			g.setColor(textColor);
			g.fillRect(left + textX + font.measureText(s.substring(0, cursorIndex)), y, 1, lineHeight);
		}
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
	}
}
