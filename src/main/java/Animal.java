import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One animal of the barn: walks in its shed on an 8-frame strip (2 frames per direction), shows
 * its stat changes and plays a death animation. posX is the centre, posY the feet (world pixels).
 */
public final class Animal extends Sprite {
	public AnimalData data;
	public byte slot;
	public int typeId;
	public boolean removed;
	public boolean dying;
	/** 0 = ready for the next step, 1 = walking, 2 = standing. */
	public int state;
	private BarnScreen world;
	private byte direction = 2;
	private int distance;
	private int frame;
	private long nextTime;
	private byte[] deltas;
	private long deltaTime;

	public Animal(BarnScreen world, AnimalData data, Image img, int x, int y, int w, int h) {//NOSONAR
		super(img);
		this.world = world;
		this.data = data;
		posX = x;
		posY = y;
		width = frameWidth = w;
		height = frameHeight = h;
	}

	public final void walk(byte dir, byte px) {
		direction = dir;
		distance = px;
		state = 1;
	}

	public final void pause() {
		state = 2;
		nextTime = System.currentTimeMillis() + 1000;
	}

	public final void idle() {
		direction = 2;
		state = 2;
		nextTime = System.currentTimeMillis() + 2500;
	}

	public final void update(long now) {
		super.update(now);
		if (dying) {
			if (now > nextTime) {
				removed = true;
				stopBlink();
			}
			return;
		}
		if (state == 1) {
			if (distance <= 0) {
				state = 0;
				return;
			}
			int step = distance < 2 ? distance : 2;
			distance -= step;
			posX += direction == 1 ? -step : direction == 3 ? step : 0;
			posY += direction == 0 ? -step : direction == 2 ? step : 0;
			frame ^= 1;
		} else if (state == 2 && now > nextTime) {
			state = 0;
		}
	}

	/** Starts the death animation: the animal blinks, then is removed. */
	public final void animate() {
		if (!dying) {
			dying = true;
			state = 3;
			nextTime = System.currentTimeMillis() + 1500;
			startBlink(0, 0);
		}
	}

	/** Shows the changes of health, energy and resistance above the animal. */
	public final void showStatChanges(byte health, byte energy, byte resistance) {
		deltas = new byte[] { health, energy, resistance };
		deltaTime = System.currentTimeMillis();
	}

	public final void paintSimple(Graphics g) {
		if (removed || !visible) {
			return;
		}
		int x = posX - (width >> 1) - world.cameraX;
		int y = posY - height - world.currentPos;
		if (image == null) {
			g.setColor(128, 128, 128);
			g.fillRect(x - 8, y - 16, 16, 16);
		} else {
			g.drawRegion(image, ((direction << 1) + frame) * width, 0, width, height, 0, x, y, 0);
		}
		if (deltas != null) {
			long t = System.currentTimeMillis() - deltaTime;
			if (t > 1500) {
				deltas = null;
				return;
			}
			for (int i = 0; i < 3; ++i) {
				if (deltas[i] != 0) {
					Resources.smallFont.drawText(g, (deltas[i] > 0 ? "+" : "") + deltas[i], x + width, y - (int) (t / 100) - i * 10, 0);
				}
			}
		}
	}

	/** Paints the animal with a bubble holding the given lines (its need). */
	public final void paintWithText(String[] lines, Graphics g) {
		paintSimple(g);
		if (lines == null || removed) {
			return;
		}
		int lineHeight = Resources.font.getCharHeight();
		int x = posX - world.cameraX;
		int y = posY - height - 16 - world.currentPos;
		UiPainter.drawTooltip(g, x, y, 74, lines.length * lineHeight + 4, 4);
		int top = y - 12 - lines.length * lineHeight;
		if (top < 2) {
			top = 2;
		}
		for (int i = 0; i < lines.length; ++i) {
			Resources.font.drawText(g, lines[i], x - 35, top + i * lineHeight, 0);
		}
	}
}
