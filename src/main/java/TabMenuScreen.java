/*
 * Mini-game menu that shows one tab per label, with a 44-pixel icon cell and a label wrapped to 84
 * pixels. Labels are wrapped once, at construction. The left and right keys move the selection,
 * wrapping at both ends. getSelectedIndex lets the enter command read the chosen tab.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TabMenuScreen extends BaseScreen {
	private Image background;
	private Image iconSheet;
	private String[] tabLabels = new String[] {
		"Đua đà điểu",
		""
	};
	private String[][] tabLabelLines;
	private int screenWidth;
	private int screenHeight;
	private int selectedIndex;
	
	public TabMenuScreen() {
		background = Resources.background;
		iconSheet = Resources.loadImage("/miniGameIcons.dat");
		tabLabelLines = new String[tabLabels.length][];
		for (int i = 0; i < tabLabels.length; ++i) {
			tabLabelLines[i] = Resources.font.wrapText(tabLabels[i], 84);
		}
		screenWidth = GameCanvas.screenWidth;
		screenHeight = GameCanvas.screenHeight;
		backCommand = new ExitMiniGamesCommand(this, "Thoát");
		rightCommand = new EnterMiniGameCommand(this, "Vào");
		selectedIndex = 0;
	}

	public final void paint(Graphics g) {
		// centre the background on a 320 pixel square
		g.translate(-(320 - screenWidth) >> 1, -(320 - screenHeight) >> 1);
		g.drawImage(background, 0, 0, 0);
		g.translate(320 - screenWidth >> 1, 320 - screenHeight >> 1);
		for (int i = 0; i < tabLabels.length; ++i) {
			final boolean highlighted = i == selectedIndex;
			// The first tab is centred and each following tab sits 90 pixels to its right. At a
			// width of 240, tab centres are 75 and 165.
			final int baseTabX = (GameCanvas.screenWidth - 90) / 2;
			int tabX = baseTabX + 90 * i;
			if (highlighted) {
				// active tab background
				g.setColor(0xFFFFFF);
				g.fillRoundRect(
					tabX - 30,
					45,
					60,
					52,
					5, 5);
				// active tab border
				g.setColor(0x000000);
				g.drawRoundRect(
					tabX - 30,
					45,
					60,
					52,
					5, 5);
			}
			// tab icon
			g.drawRegion(iconSheet, i * 44, 0, 44, 44, 0, tabX, 50, Graphics.HCENTER|Graphics.TOP);
			// Wrapped lines start at y 99, each one character height plus 6 lower.
			for (int j = 0; j < tabLabelLines[i].length; ++j) {
				Resources.font.drawText(
					g,
					tabLabelLines[i][j],
					tabX,
					99 + (Resources.font.getCharHeight() + 6) * j,
					EmoticonFont.ALIGN_CENTER);
			}
		}
	}

	public final void update() {}

	/**
	 * Every key is reported as handled, including keys other than -3 and -4.
	 */
	public final boolean handleKey(int keyCode) {
		switch (keyCode) {
			case -3:
				--selectedIndex;
				if (selectedIndex < 0) {
					selectedIndex = tabLabels.length - 1;
				}
				break;
			case -4:
				++selectedIndex;
				if (selectedIndex > tabLabels.length - 1) {
					selectedIndex = 0;
				}
				break;
		}
		return true;
	}

	static int getSelectedIndex(TabMenuScreen screen) {
		return screen.selectedIndex;
	}
}
