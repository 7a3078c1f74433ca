/*
 * Shop slot sprite that paints one ClothingItem as a rounded box in the accent color, or a fixed
 * other color when the item's gender differs from the player's and is not -1, then the icon with
 * its formatted price below it, and the selected icon on top when highlighted.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class ItemSlotView extends Sprite {
	private boolean isOwnItem;
	boolean highlighted;
	ClothingItem item;
	private final ShopScreen screen;

	public ItemSlotView(ShopScreen screen, Image image) {
		super(null);
		this.screen = screen;
		isOwnItem = true;
		highlighted = false;
		highlighted = false;
	}

	public final void paint(Graphics g) {
		isOwnItem = item.gender == screen.playerGender || item.gender == -1;
		int color = UiPainter.getAccentColor();
		if (!isOwnItem) {
			color = 6376957;
		}
		g.setColor(color);
		g.fillRect(posX + 2, posY + 2, width - 4, height - 4);
		g.setColor(0xFFFFFF);
		UiPainter.drawRoundedBorder(posX + 1, posY + 1, width - 2, height - 2, g);
		g.setColor(color);
		UiPainter.drawRoundedBorder(posX, posY, width, height, g);
		// The icon is fetched lazily, so a paint without it draws a grey placeholder square and
		// later paints show the icon once getImage has returned it.
		if (item.icon == null) {
			item.icon = Resources.getImage(item.id);
			g.setColor(128, 128, 128);
			g.fillRect(posX + 4, posY + 4, 10, 10);
		} else {
			g.drawImage(item.icon, posX + (width >> 1), posY + (height - Resources.smallFont.getCharHeight() >> 1), 3);
			if (item.price != 0) {
				Resources.smallFont.drawAligned(g, PriceFormatter.format(item.price), posX + (width >> 1),
						posY + height - 3, EmoticonFont.ALIGN_CENTER, 2);
			}
		}
		if (highlighted) {
			g.drawImage(ShopScreen.selectedIcon, posX - 1, posY - 1, 0);
		}
	}

	public final void paintContent(Graphics g) {
		paint(g);
		ScreenManager.getInstance().drawArrowButton(posX + (width >> 1), posY + (height >> 1), 3, g);
	}
}
