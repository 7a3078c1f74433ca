import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 * Tabbed panel: a row of icon tabs contentHeight tall above a window holding the child
 * ItemPaginator, which is placed relative to the window. Keys go to the child while it has focus;
 * up from its first row takes the focus back to the tabs. Otherwise left and right invoke
 * onPrevious and onNext (the owner changes selectedIndex and the child) and down invokes onDown
 * (the owner gives the child focus).
 */
public class ListPanel extends BaseScreen {
	public int contentHeight;
	public int selectedIndex;
	public boolean showIndicator = true;
	public ItemPaginator childPanel;
	public Callback onDown;
	public Callback onPrevious;
	public Callback onNext;
	private Image[] images;

	public ListPanel(int x, int y, int width, int height, int tabHeight) {
		screenX = x;
		screenY = y;
		this.width = width;
		this.height = height;
		contentHeight = tabHeight;
	}

	public final void setImages(Image[] images) {
		this.images = images;
	}

	public final void giveFocusToChild() {
		childPanel.setFocused(true);
	}

	public final void takeFocus() {
		childPanel.setFocused(false);
	}

	public void update() {
		if (childPanel != null)
			childPanel.update();
	}

	public void paint(Graphics g) {
		int n = images == null ? 1 : images.length;
		int tabWidth = (width - 8) / n;
		for (int i = 0; i < n; i++) {
			int x = screenX + 4 + i * tabWidth;
			UiPainter.drawBorderedBox(x, screenY, tabWidth, contentHeight, i == selectedIndex, g);
			if (images != null && images[i] != null)
				g.drawImage(images[i], x + (tabWidth >> 1), screenY + (contentHeight >> 1), Graphics.HCENTER | Graphics.VCENTER);
			if (showIndicator && i == selectedIndex && (childPanel == null || !childPanel.focused)) {
				g.setColor(ScreenManager.selectColor);
				UiPainter.drawRoundedBorder(x + 2, screenY + 2, tabWidth - 4, contentHeight - 4, g);
			}
		}
		UiPainter.drawTiledWindow(screenX, screenY + contentHeight, width, height - contentHeight, g);
		if (childPanel != null) {
			g.translate(screenX, screenY + contentHeight);
			childPanel.paint(g);
			g.translate(-screenX, -screenY - contentHeight);
		}
	}

	public boolean handleKey(int key) {
		ItemPaginator child = childPanel;
		boolean inChild = child != null && child.focused;
		if (inChild && child.handleKey(key))
			return true;
		Callback callback = null;
		if (key == -1 && inChild)
			takeFocus();
		else if (key == -2 && !inChild)
			callback = onDown;
		else if (key == -3)
			callback = onPrevious;
		else if (key == -4)
			callback = onNext;
		if (callback != null)
			callback.invoke();
		return true;
	}
}
