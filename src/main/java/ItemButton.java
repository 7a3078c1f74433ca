import javax.microedition.lcdui.Graphics;

/**
 * One entry of the barn shop lists (97/5): an icon with its price below; greyed when the player's
 * level is below requiredLevel.
 */
public final class ItemButton extends ImageItem {
	public int price;
	public byte rarity;
	public int requiredLevel;
	public String subtitle;
	public long lifeTime;
	public long growTime;
	public long produceTime;
	/** Resale price (animals). */
	public int resalePrice;
	public int maxProgress;
	public String caption;
	public boolean locked;

	public void paint(Graphics g) {
		if (locked) {
			g.setColor(0x797979);
			g.fillRect(posX, posY, width, height);
		}
		super.paint(g);
		Resources.smallFont.drawText(g, caption, posX, posY + height - 8, 0);
	}

	public void paintContent(Graphics g) {
		paint(g);
		ScreenManager.getInstance().drawArrowButton(posX + (width >> 1), posY + (height >> 1), 3, g);
	}
}
