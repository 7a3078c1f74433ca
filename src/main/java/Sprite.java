import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Positioned image that can blink.
 */
public class Sprite {
	public int frameWidth;
	public int frameHeight;
	public int posX;
	public int posY;
	public Image image;
	/**
	 * Width of the area of this sprite.
	 */
	public int width;
	/**
	 * Height of the area of this sprite.
	 */
	public int height;
	/**
	 * Whether this sprite is blinking or not.
	 */
	public boolean blinking;
	/**
	 * Whether the sprite is visible or not while blinking.
	 */
	public boolean visible;
	/**
	 * The time in milliseconds when the blink period started.
	 */
	public long lastTick;
	/**
	 * Duration of the blink period. Zero means never ends.
	 */
	public long blinkTimeout;
	/**
	 * Duration of the blink interval in milliseconds, after which the sprite changes from visible to hidden or vice versa.
	 */
	public long blinkInterval;
	/**
	 * The time of the last change.
	 */
	public long nextBlinkTime;
	
	/**
	 * Creates a copy of an image in which every non-transparent pixel has the given color.
	 *
	 * @param source source image
	 * @param color new color in ARGB form
	 */
	public static Image recolor(Image source, int color) {
		final int width = source.getWidth();
		final int height = source.getHeight();
		Image maskBlack = source;
		Image maskWhite = source;
		int numPixels = maskBlack.getWidth() * maskBlack.getHeight();
		int[] blackPixels = new int[numPixels];
		int[] whitePixels = new int[numPixels];

		// draw the source image over black
		maskBlack = Image.createImage(maskBlack.getWidth(), maskBlack.getHeight());
		Graphics g = maskBlack.getGraphics();
		g.setColor(0);
		g.fillRect(0, 0, maskBlack.getWidth(), maskBlack.getHeight());
		g.drawImage(source, 0, 0, Graphics.LEFT | Graphics.TOP);
		maskBlack.getRGB(blackPixels, 0, maskBlack.getWidth(), 0, 0, maskBlack.getWidth(), maskBlack.getHeight());

		// draw the source image over white
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, maskWhite.getWidth(), maskWhite.getHeight());
		g.drawImage(source, 0, 0, Graphics.LEFT | Graphics.TOP);
		maskBlack.getRGB(whitePixels, 0, maskWhite.getWidth(), 0, 0, maskWhite.getWidth(), maskWhite.getHeight());
		
		// create mask
		int[] mask = new int[numPixels];
		source.getRGB(mask, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
		for (int i = 0; i < numPixels; ++i) {
			if (((blackPixels[i] & 0xFFFFFF) == 0x000000) && ((whitePixels[i] & 0xFFFFFF) == 0xFFFFFF)) {
				// exclude from drawing
				mask[i] = 0x00000000;
			}
		}
		// give every remaining non-transparent pixel the new color
		for (int i = mask.length; --i >= 0;) {
			if ((mask[i] >>> 24) > 0) {
				mask[i] = color;
			}
		}
		// recreate RGB image and return it
		return Image.createRGBImage(mask, width, height, true);
	}

	public Sprite() {}

	public Sprite(Image image) {//NOSONAR
		frameWidth = 0;
		frameHeight = 0;
		blinking = false;
		visible = true;
		this.image = image;
	}
	
	/**
	 * Updates this sprite, mainly used for blinking.
	 *
	 * @param now current time in milliseconds
	 */
	public void update(long now) {
		if (blinking) {
			if ((now - nextBlinkTime) >= blinkInterval) {
				visible = !visible;
				nextBlinkTime = now;
			}
			if ((blinkTimeout != 0) && ((now - lastTick) >= blinkTimeout)) {
				stopBlink();
			}
		}
	}
	/**
	 * Paints this sprite only if visible.
	 *
	 * @param g graphics context to paint with
	 */
	public void paintIfVisible(Graphics g) {
		if (visible) {
			paint(g);
		}
	}

	/**
	 * Paints this sprite's content only if it is visible.
	 *
	 * @param g graphics context to paint with
	 */
	public void paintContentIfVisible(Graphics g) {
		if (visible) {
			paintContent(g);
		}
	}

	/**
	 * Paints the image of this sprite at its position.
	 *
	 * @param g graphics context to paint with
	 */
	public void paint(Graphics g) {
		g.drawImage(image, posX, posY, Graphics.LEFT | Graphics.TOP);
	}

	/**
	 * Paints this sprite's content.
	 *
	 * @param g graphics context to paint with
	 */
	public void paintContent(Graphics g) {
		paint(g);
	}

	/**
	 * Starts blinking with an interval of 300 milliseconds and no timeout.
	 * The arguments are not used.
	 *
	 * @param cycleTime blink interval in milliseconds
	 * @param timeout duration of the blink in milliseconds
	 */
	public void startBlink(long cycleTime, long timeout) {
		lastTick = System.currentTimeMillis();
		blinkTimeout = 0;
		blinkInterval = 300;
		blinking = true;
		visible = false;
		nextBlinkTime = lastTick;
	}

	/**
	 * Stops a blink period.
	 */
	public void stopBlink() {
		blinking = false;
		visible = true;
	}
}
