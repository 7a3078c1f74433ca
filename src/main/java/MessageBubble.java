import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/*
 * Area of 60x78 pixels; its items are drawn at an offset of (9, 6).
 */
public final class MessageBubble extends Sprite {
	public Vector items;

	public MessageBubble() {//NOSONAR
		super(null);
		width = 60;
		height = 78;
	}
	public final void paint(Graphics g) {
		UiPainter.drawItemList(items, g, posX + 9, posY + 6);
	}
}
