/*
 * Scrollable screen that draws a column of player records, each as an image chosen by its grade
 * with the name at the bottom, and outlines the selected row. The selection starts from the saved
 * friend panel index in reset, moves with keys -2 and -1 and wraps at both ends, and onEnter saves
 * it back. After each change clampScroll sets targetPos so the selected row fits inside the
 * visible height.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ChooseListScreen extends BaseScreen {
	public Vector items = new Vector();
	private TextWrapper font = Resources.font;
	private int rowHeight = Resources.defaultAvatar.getHeight() + Resources.font.getCharHeight();
	private int columnX;
	int selectedIndex;
	private Image background = Resources.background;

	public ChooseListScreen() {
		columnX = 3;
		screenY = 0;
		screenX = GameCanvas.screenWidth - background.getWidth();
		width = background.getWidth();
		height = GameCanvas.screenHeight - ScreenManager.barHeight;
		rightCommand = new FriendMenuCommand(this, "Chọn");
	}

	public final void reset() {
		super.reset();
		selectedIndex = EventHub.friendPanelId;
		// A saved index past the list end falls back to the first row.
		if (selectedIndex > items.size() - 1) {
			selectedIndex = 0;
		}
		clampScroll();
	}

	public final void onEnter() {
		EventHub.saveFriendPanel(selectedIndex);
	}

	private void clampScroll() {
		targetPos = currentPos;
		// Each row takes rowHeight plus 6 pixels; e.g. rowHeight 40, index 3 and currentPos -50
		// give localY 46*3-50-3 = 85.
		int localY = (rowHeight + 6) * selectedIndex + currentPos - 3;
		int slot = rowHeight + 6;
		if (localY < 0) {
			targetPos -= localY;
			return;
		}
		if (localY + slot > height) {
			targetPos -= localY + slot - height;
		}
	}

	public final void paint(Graphics g) {
		g.drawImage(background, screenX, screenY, 0);
		g.translate(screenX, 0);

		int size = items.size();
		for (int row = 0; row < size; row++) {
			PlayerRecord entry;
			int imageId = (entry = (PlayerRecord) items.elementAt(row)).grade;
			int rowY;
			// Rows wholly above the top are skipped, and painting stops at the first row starting
			// below height, since later rows sit lower.
			if ((rowY = (rowHeight + 6) * row + currentPos) + rowHeight >= 0) {
				if (rowY > height) {
					return;
				}
				Image image;
				if ((image = Resources.getImage(imageId)) == null) {
					image = Resources.defaultAvatar;
				}
				g.drawImage(image, columnX, rowY, 0);
				font.drawText(g, entry.name, columnX + 3, rowY + rowHeight - font.getCharHeight(),
						EmoticonFont.ALIGN_LEFT);
				if (row == selectedIndex) {
					g.setColor(0x808080);
					g.drawRect(columnX - 3, rowY - 3, width + 5, rowHeight + 5);
				}
			}
		}
	}

	public final boolean handleKey(int key) {
		switch (key) {
			case -2: {
				if (selectedIndex < items.size() - 1) {
					selectedIndex++;
				} else {
					selectedIndex = 0;
				}
				clampScroll();
				break;
			}
			case -1: {
				if (selectedIndex > 0) {
					selectedIndex--;
				} else {
					selectedIndex = items.size() - 1;
				}
				clampScroll();
			}
		}
		return true;
	}
}
