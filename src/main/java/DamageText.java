/*
 * Shows a floating damage number as a sprite that moves toward a target and then hides itself.
 * setTarget splits the remaining distance into five equal steps, and each update moves one step.
 * Once the sprite is within one step of the target on both axes, it becomes invisible. paint
 * offsets every position by the world's cameraX and currentPos, and it draws a grey placeholder
 * until the image for imageId can be loaded. showChange adds a signed delta label that drifts up
 * one pixel per update for about one second.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class DamageText extends Sprite {
	public int imageId;
	private int dx = 0, dy = 0;
	private int targetX, targetY;
	private long startTime;
	private byte offsetY;
	private byte delta;
	private boolean showDelta = false;
	private BarnScreen world;
	public int damage;

	public DamageText(Image img, BarnScreen host) {//NOSONAR
		super(img);
		world = host;
	}

	public final void update(long time) {
		if (!visible) {
			return;
		}
		posX += dx;
		posY += dy;
		// The sprite hides once the distance still left on each axis is no more than one step. For
		// example, going from 0 to 100 with dx 20 reaches 100 after five updates.
		if ((Math.abs(targetX - posX) <= Math.abs(dx))
		&& (Math.abs(targetY - posY) <= Math.abs(dy))) {
			visible = false;
		}
		if (showDelta) {
			if ((time - startTime) > 1000) {
				showDelta = false;
			} else {
				--offsetY;
			}
		}
	}

	public final void paint(Graphics g) {
		if (!visible) {
			return;
		}
		// While no image is set, a 10x10 square marks the spot and loading is tried again. The
		// image is first drawn on the next paint after it loads.
		if(image == null) {
			g.setColor(128, 128, 128);
			g.fillRect(posX - world.cameraX - 5, posY - world.currentPos - 5, 10, 10);
			image = Resources.getImage(imageId);
			if(image != null){
				frameWidth = image.getWidth();
				frameHeight = image.getHeight();
			}
		} else {
			g.drawImage(image, posX - world.cameraX, posY - frameHeight - world.currentPos, Graphics.HCENTER|Graphics.TOP);
			Resources.smallFont.drawText(g, Integer.toString(damage), posX - world.cameraX + (frameWidth >> 1) - 3, posY - world.currentPos - 3, 0);
		}
		if (showDelta) {
			int textX = posX + (frameWidth >> 1) - world.cameraX;
			int textY = posY - world.currentPos - (frameHeight >> 1) + offsetY;
			if (delta != 0 ) {
				// A delta of -3 gives "-3" and a delta of 5 gives "+5".
				String s = delta > 0 ? ("+" + delta) : "-" + Math.abs(delta);
				Resources.smallFont.drawText(g, s, textX, textY, 0);
			}
		}
	}

	public final void setTarget(int targetX, int targetY) {
		this.targetX = targetX;
		this.targetY = targetY;
		// The step uses the current posX and posY, so the position must be set before this call.
		// Integer division drops the remainder, so 0 to 103 gives a step of 20.
		this.dx = (this.targetX - posX) / 5;
		this.dy = (this.targetY - posY) / 5;
	}
	
	public final void showChange(byte delta) {
		startTime = System.currentTimeMillis();
		this.delta = delta;
		offsetY = 0;
		showDelta = true;
	}
}
