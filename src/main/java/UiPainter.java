/*
 * Static MIDP drawing helpers that build the game's UI from Resources images and plain fills:
 * framed boxes, tiled panels and windows, rounded outlines, tooltips, bars, avatars and item rows.
 * Most helpers translate the origin to their box, draw in local coordinates and translate back, so
 * the caller's origin is unchanged on return. tileImage also resets the clip to the whole screen,
 * which its callers inherit. drawItemRow shares a countdown with startTimer: startTimer fixes a
 * start, target and step, and each later drawItemRow call advances the shown time one step until
 * the target is reached.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class UiPainter {
	
    /**
     * Time shown while timerRunning is set; seeded by startTimer and raised by stepMillis on every
     * drawItemRow call.
     */
    private static long elapsedMillis;
    private static long targetMillis;
    /**
     * One fiftieth of the span given to startTimer, so a run lasts about 50 draws; negative for a
     * negative span.
     */
    private static long stepMillis;
    private static boolean timerRunning;

	static {
		timerRunning = false;
	}
	
	/**
	 * The top band's end caps are the left and right 9x9 cells of the frame image, so a box
	 * narrower than 18 or shorter than 9 is skipped. For width 100, the left cap is at x 0, a dark
	 * line and an 8-pixel fill run 82 pixels from x 9, and the right cap is at x 91.
	 */
	public static void drawBorderedBox(final int x, final int y, final int width, final int height,
			final boolean highlighted, final Graphics g) {
		if (height < 9 || width < 18) {
			return;
		}
		final int color;
		final Image sourceImage;
		if (highlighted) {
			color = ScreenManager.borderColor;
			sourceImage = Resources.highlightFrame;
		} else {
			color = getAccentColor();
			sourceImage = Resources.normalFrame;
		}
		g.translate(x, y);
		final int darkColor = getShadowColor();

		// Top border
		g.drawRegion(sourceImage, 0, 0, 9, 9, 0, 0, 0, 0);
		g.setColor(darkColor);
		g.fillRect(9, 0, width - 9 - 9, 1);
		g.setColor(color);
		g.fillRect(9, 1, width - 9 - 9, 8);
		g.drawRegion(sourceImage, 9, 0, 9, 9, 0, width - 9, 0, 0);

		// Sides
		g.setColor(darkColor);
		// The sides begin below the 9-pixel top band, and the body fill sits one pixel in from
		// each dark side.
		g.fillRect(0, 9, 1, height - 8);
		g.setColor(color);
		g.fillRect(1, 9, width - 2, height - 9);
		g.setColor(darkColor);
		g.fillRect(width - 1, 9, 1, height - 8);
		g.translate(-x, -y);
	}

    public static void drawItemRow(final Graphics g,
    		final PlayerRecord item,
    		final int x,
    		final int y) {
		// Uses the fallback icon when the item's grade has no image, so the layout below has an
		// icon width to work from.
		Image itemIcon = Resources.getImage(item.grade);
		if (itemIcon == null) {
			itemIcon = Resources.fallbackIcon;
		}
		g.drawImage(itemIcon, x, y, 0);
		final int offsetX = x + (itemIcon.getWidth() + 4);
		Resources.font.drawText(g, item.name, offsetX, y, 0);

    	int offsetY = y + Resources.font.getCharHeight();
    	int barHeight = Resources.smallFont.getCharHeight() >> 1;
    	g.setColor(5781541);
    	g.fillRect(offsetX, offsetY, 40, barHeight);
    	int progressWidth;
    	// When both differences are positive, the 38-pixel fill shows progress from price to
    	// nextLevelExp; for example, quantity 150, price 100 and nextLevelExp 300 give 50*38/200 =
    	// 9 pixels. Otherwise it uses quantity over nextLevelExp, and a nextLevelExp of zero makes
    	// that division throw ArithmeticException.
    	if (item.quantity - item.price > 0 && item.nextLevelExp - item.price > 0) {
    		progressWidth = (item.quantity - item.price) * 38 / (item.nextLevelExp - item.price);
    	} else {
    		progressWidth = item.quantity * 38 / item.nextLevelExp;
    	}
        g.setColor(255, 168, 60);
        g.fillRect(offsetX + 1, offsetY + 1,
        		progressWidth, barHeight - 2);
        g.setColor(255, 213, 158);
        g.fillRect(offsetX + 1, offsetY + 1,
        		progressWidth, 1);

        final int nameWidth = Resources.font.measureText(item.name);
        // The coin goes 4 pixels past the name when the name is wider than 40 pixels, otherwise 4
        // pixels past the 40-pixel bar; itemId is centred 12 pixels to its right.
        final int coinX = offsetX + (nameWidth > 40 ? nameWidth + 4 : 44);
        g.drawImage(Resources.coinIcon,
        		coinX,
        		offsetY,
        		Graphics.VCENTER | Graphics.LEFT);
        Resources.smallFont.drawAligned(g,
        		Integer.toString(item.itemId),
        		coinX + 12,
        		offsetY,
        		EmoticonFont.ALIGN_CENTER,
        		1);
        // Time

        offsetY += Resources.font.getCharHeight();
        // The timer icon is a strip of 14x14 frames, and blinkFrame picks the source x; frame 2
        // reads from x 28.
        g.drawRegion(Resources.timerIcon,
        		14 * ScreenManager.getInstance().blinkFrame,
        		0,
        		14,
        		14,
        		0,
        		offsetX,
        		offsetY,
        		Graphics.VCENTER | Graphics.LEFT);
        String text;
        if (timerRunning) {
        	text = PriceFormatter.format(elapsedMillis);
        } else {
        	text = PriceFormatter.format(item.expiry);
        }
        Resources.font.drawAligned(g, text,
        		offsetX + 14 + 4,
        		offsetY,
        		0,
                1);
        // The time advances on every call, even after the timer stops, and startTimer reseeds it.
        // For example, expiry 1000 and startTimer(5000) give start 1000, target 6000 and step 100;
        // after the 50th call the gap is 0, which is under 100, so the timer stops.
        elapsedMillis += stepMillis;
        if (stepMillis > 0L) {
        	if (targetMillis - elapsedMillis < stepMillis) {
        		targetMillis = elapsedMillis;
                timerRunning = false;
        	}
        } else if (targetMillis - elapsedMillis > stepMillis) {
        	targetMillis = elapsedMillis;
        	timerRunning = false;
        }
    }
	/**
	 * The panel border sits 20 pixels outside the given area on every side; x 50 with width 100
	 * gives a panel from x 30 that is 140 wide.
	 */
	public static void drawPanelFrame(final int x,
			final int y,
			final int width,
			final int height,
            final Graphics g) {
		drawTiledPanel(g, x - 20, y - 20, width + 40, height + 40);
    }

	/**
	 * Fills the interior, inset 16 pixels, with panelTile first, so the edges and corners drawn
	 * after it cover its borders. tileImage restores the translation it found, which includes the
	 * move to x, y.
	 */
	public static void drawTiledPanel(final Graphics g,
			final int x,
			final int y,
			final int width,
			final int height) {
		g.translate(x, y);

		// Center fill
		tileImage(g, 16, 16,
				width - 32,
				height - 32,
				Resources.panelTile);

		// Top edge
		final int countX = width / Resources.tileWidth - 2;
		int offsetX = 0 + Resources.tileWidth;
		for (int i = 0; i < countX; i++) {
			g.drawImage(Resources.horizontalEdge, offsetX, 0,
					0);
			offsetX += Resources.tileWidth;
		}

		// Top edge remainder
		if (width % Resources.tileWidth != 0) {
			final int remainder = width - (countX + 2) * Resources.tileWidth;
			g.drawRegion(Resources.horizontalEdge,
					0,
					0,
					remainder,
					Resources.tileHeight,
					0,
					offsetX,
					0,
					0);
			offsetX += remainder;
		}

		// Left and right edges
		int offsetY = Resources.tileHeight;
		// The sides use the same count rule on the height, and the right side is drawn at the
		// column offsetX reached by the top edge.
		final int countY = height / Resources.tileHeight - 2;
		for (int j = 0; j < countY; j++) {
			g.drawImage(Resources.verticalEdge, 0, offsetY,
					0);
			g.drawImage(Resources.verticalEdge, offsetX, offsetY,
					Graphics.TOP | Graphics.LEFT);
			offsetY += Resources.tileHeight;
		}

		// Left and right edge remainder
		if (height % Resources.tileHeight != 0) {
			final int remainderHeight = height - (countY + 2) * Resources.tileHeight;
			g.drawRegion(Resources.verticalEdge,
					0,
					0,
					Resources.tileWidth,
					remainderHeight,
					0,
					0,
					offsetY,
					0);
			g.drawRegion(Resources.verticalEdge,
					0,
					0,
					Resources.tileWidth,
					remainderHeight,
					0,
					offsetX,
					offsetY,
					Graphics.TOP | Graphics.LEFT);
			offsetY += remainderHeight;
		}

		// Corners
		g.drawImage(Resources.cornerTopLeft, 0, 0,
				Graphics.TOP | Graphics.LEFT);
		g.drawImage(Resources.cornerTopRight, offsetX, 0,
				Graphics.TOP | Graphics.LEFT);
		g.drawImage(Resources.cornerBottomLeft, 0, offsetY,
				Graphics.TOP | Graphics.LEFT);

		// Bottom edge
		int remainderX = Resources.tileWidth;
		for (int i = 0; i < countX; i++) {
			g.drawImage(Resources.horizontalEdge, remainderX, offsetY,
					0);
			remainderX += Resources.tileWidth;
		}

		// Bottom edge remainder
		if (width % Resources.tileWidth != 0) {
			final int remainder = width - (countX + 2) * Resources.tileWidth;
			g.drawRegion(Resources.horizontalEdge,
					0,
					0,
					remainder,
					Resources.tileHeight,
					0,
					remainderX,
					offsetY,
					0);
			remainderX += remainder;
		}

		// Bottom corner
		g.drawImage(Resources.cornerBottomRight, remainderX, offsetY,
				Graphics.TOP | Graphics.LEFT);
		g.translate(-x, -y);
	}

	/**
	 * Works like drawTiledPanel, but the interior is also laid from window images, row by row: a
	 * top row, full middle rows, an optional cut row, then a bottom row.
	 */
	public static void drawTiledWindow(final int x,
			final int y,
			final int width,
			final int height,
			final Graphics g) {
		g.translate(x, y);
		g.drawImage(Resources.windowTopLeft, 0, 0, 0);
		final int countX = width / Resources.windowTileWidth - 2;
		int offsetX = 0 + Resources.windowTileWidth;
		for (int i = 0; i < countX; i++) {
			g.drawImage(Resources.windowTop, offsetX, 0, 0);
			offsetX += Resources.windowTileWidth;
		}
		// remainderX is zero when the width divides evenly into tiles; each later row checks it to
		// decide whether to draw a narrow last column.
		final int remainderX;
		if (width % Resources.windowTileWidth != 0) {
			remainderX = width - (countX + 2) * Resources.windowTileWidth;
			g.drawRegion(Resources.windowTop,
					0,
					0,
					remainderX,
					Resources.windowTileHeight,
					0,
					offsetX,
					0,
					0);
			offsetX += remainderX;
		} else {
			remainderX = 0;
		}
		g.drawImage(Resources.windowTopRight, offsetX, 0, 0);
		int offsetY = Resources.windowTileHeight;
		final int countY = height / Resources.windowTileHeight - 2;
		for (int j = 0; j < countY; j++) {
			int tileX = 0;
			g.drawImage(Resources.windowLeft, 0, offsetY, 0);
			tileX += Resources.windowTileWidth;
			for (int i = 0; i < countX; i++) {
				g.drawImage(Resources.windowCenter,
						tileX,
						offsetY,
						0);
				tileX += Resources.windowTileWidth;
			}
			if (remainderX != 0) {
				g.drawRegion(Resources.windowCenter,
						0,
						0,
						remainderX,
						Resources.windowTileHeight,
						0,
						tileX,
						offsetY,
						0);
				tileX += remainderX;
			}
			g.drawImage(Resources.windowRight, tileX, offsetY, 0);
			offsetY += Resources.windowTileHeight;
		}
		// The cut row trims every piece to the leftover height; height 50 with 16-pixel tiles
		// leaves 50-3*16 = 2 pixels.
		if (height % Resources.windowTileHeight != 0) {
			final int remainderY = height - (countY + 2) * Resources.windowTileHeight;
			int tileX = 0;
			g.drawRegion(Resources.windowLeft,
					0,
					0,
					Resources.windowTileWidth,
					remainderY,
					0,
					tileX,
					offsetY,
					0);
			tileX += Resources.windowTileWidth;
			for (int i = 0; i < countX; i++) {
				g.drawRegion(Resources.windowCenter,
						0,
						0,
						Resources.windowTileWidth,
						remainderY,
						0,
						tileX,
						offsetY,
						0);
				tileX += Resources.windowTileWidth;
			}
			if (remainderX != 0) {
				g.drawRegion(Resources.windowCenter,
						0,
						0,
						remainderX,
						remainderY,
						0,
						tileX,
						offsetY,
						0);
				tileX += remainderX;
			}
			g.drawRegion(Resources.windowRight,
					0,
					0,
					Resources.windowTileWidth,
					remainderY,
					0,
					tileX,
					offsetY,
					0);
			offsetY += remainderY;
		}
		g.drawImage(Resources.windowBottomLeft, 0, offsetY, 0);
		int tileX = Resources.windowTileWidth;
		for (int k = 0; k < countX; k++) {
			g.drawImage(Resources.windowBottom,
					tileX,
					offsetY,
					0);
			tileX += Resources.windowTileWidth;
		}
		if (remainderX != 0) {
			g.drawRegion(Resources.windowBottom,
					0,
					0,
					remainderX,
					Resources.windowTileHeight,
					0,
					tileX,
					offsetY,
					0);
			tileX += remainderX;
		}
		g.drawImage(Resources.windowBottomRight, tileX, offsetY, 0);
		g.translate(-x, -y);
	}

	/**
	 * Without an image, draws a grey placeholder and asks the holder to loadImage, so a later
	 * repaint can show the image.
	 */
	public static void drawAvatar(final Graphics g, final int x, final int y,
			final ImageItem avatarHolder) {
		if (avatarHolder.image != null) {
			g.setColor(0xffffff);
			fillRoundedRect(x, y, avatarHolder.image.getWidth(), avatarHolder.image.getHeight(), g);
			g.drawImage(avatarHolder.image, x, y, 0);
		} else {
			g.setColor(128, 128, 128);
			g.fillRect(x + 2, y + 2, 10, 10);
			avatarHolder.loadImage();
		}
	}

	private static int getShadowColor() {
		return packRgb(74, 30, 9);
	}

	public static int getAccentColor() {
		return packRgb(217, 139, 53);
	}

	/**
	 * Packs 0-255 channels as 0xRRGGBB; 217, 139, 53 gives 0xD98B35.
	 */
	private static int packRgb(int r, int g, int b) {
		return r << 16 | g << 8 | b;
	}

	/**
	 * Draws the fill first, then a white outline one pixel in and a shadow outline on the outer
	 * edge, giving a two-line bevel.
	 */
	public static void drawBevelBox(final int x, final int y, final int width, final int height, final Graphics g) {
		g.setColor(getAccentColor());
		g.fillRect(x + 2, y + 2, width - 4, height - 4);
		g.setColor(0xffffff);
		drawRoundedBorder(x + 1, y + 1, width - 2, height - 2, g);
		g.setColor(getShadowColor());
		drawRoundedBorder(x, y, width, height, g);
	}

	public static void drawTopBar(final Graphics g, final int height) {
		tileImage(g, 0, 0, GameCanvas.screenWidth, height, Resources.barTile);
	}

	public static void drawBottomBar(final Graphics g, final int height) {
		tileImage(g, 0, GameCanvas.screenHeight - height, GameCanvas.screenWidth, height, Resources.barTile);
	}

	/**
	 * The inset fill and the outline together cover the box except three pixels at each corner,
	 * which gives the rounded look.
	 */
	public static void fillRoundedRect(final int x, final int y, final int width, final int height, final Graphics g) {
		g.fillRect(x + 1, y + 1, width - 2, height - 2);
		drawRoundedBorder(x, y, width, height, g);
	}

	/**
	 * Draws straight runs that stop two pixels short of each corner, joined by one diagonal pixel;
	 * width and height must be at least 4 for the runs to be drawn.
	 */
	public static void drawRoundedBorder(final int x, final int y, final int width, final int height, final Graphics g) {
		g.translate(x, y);
		g.fillRect(1, 1, 1, 1);
		g.fillRect(2, 0, width - 4, 1);
		g.fillRect(width - 2, 1, 1, 1);
		g.fillRect(0, 2, 1, height - 4);
		g.fillRect(width - 1, 2, 1, height - 4);
		g.fillRect(1, height - 2, 1, 1);
		g.fillRect(width - 2, height - 2, 1, 1);
		g.fillRect(2, height - 1, width - 4, 1);
		g.translate(-x, -y);
	}

	/**
	 * Rounds y down to a multiple of 32 and steps back one tile if the result is past the screen
	 * height; 360 becomes 352, then 320 on a 320-pixel screen. Because division truncates toward
	 * zero, -10 becomes 0.
	 */
	public static int alignToTile(final int y) {
		int result;
		if (y % 32 != 0) {
			result = (y / 32) * 32;
		} else {
			result = y;
		}
		if (result > GameCanvas.screenHeight) {
			result -= 32;
		}
		return result;
	}

	public static void tileBackground(final Graphics g, final int x, final int y, final int width, final int height) {
		tileImage(g, 0, 0, width, height, Resources.backgroundTile);
	}

	private static void tileImage(final Graphics g, final int offsetX, final int offsetY, final int tileAreaWidth, final int tileAreaHeight, final Image tileImage) {
		// The translation is saved after any move the caller made, so the final translate returns
		// the origin to where it was on entry.
		final int existingX = g.getTranslateX();
		final int existingY = g.getTranslateY();
		g.translate(offsetX, offsetY);
		g.setClip(0, 0, tileAreaWidth, tileAreaHeight);
		// Uses ceiling division, so a partial last tile is drawn and cut by the clip; a 100-pixel
		// area with 32-pixel tiles needs 4 columns, the last showing 4 pixels.
		final int countX = (tileAreaWidth % tileImage.getWidth() != 0) ? (tileAreaWidth / tileImage.getWidth() + 1) : (tileAreaWidth / tileImage.getWidth());
		final int countY = (tileAreaHeight % tileImage.getHeight() != 0) ? (tileAreaHeight / tileImage.getHeight() + 1) : (tileAreaHeight / tileImage.getHeight());
		final int tileWidth = tileImage.getWidth();
		final int tileHeight = tileImage.getHeight();
		for (int col = 0; col < countX; col++) {
			for (int row = 0; row < countY; row++) {
				g.drawImage(tileImage, col * tileWidth, row * tileHeight, 0);
			}
		}
		// Moves back to 0,0 first so the screen-sized clip is set in screen coordinates.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		g.translate(existingX, existingY);
	}

	/**
	 * Centres the box over the anchor with its bottom 10 pixels above it and keeps it within the
	 * left, right and top screen edges, then points an 8-pixel-wide arrow down to the anchor.
	 */
	public static void drawTooltip(final Graphics g, final int anchorX, final int anchorY, final int tooltipWidth, final int tooltipHeight, final int arrowHalfSize) {
		int tooltipX = anchorX - (tooltipWidth >> 1);
		int tooltipY = anchorY - 10 - tooltipHeight;
		if (tooltipX < 0) {
			tooltipX = 0;
		}
		if (tooltipX + tooltipWidth > GameCanvas.screenWidth) {
			tooltipX = GameCanvas.screenWidth - tooltipWidth;
		}
		if (tooltipY < 0) {
			tooltipY = 0;
		}
		g.setColor(0xffffff);
		g.fillRect(tooltipX, tooltipY, tooltipWidth, tooltipHeight);
		final int arrowLeft = anchorX - 4;
		final int arrowRight = anchorX + 4;
		final int arrowY = anchorY - 10;
		g.fillTriangle(arrowLeft, arrowY, arrowRight, arrowY, anchorX, anchorY);
		g.setColor(0);
		g.drawRect(tooltipX - 1, tooltipY - 1, tooltipWidth + 1, tooltipHeight + 1);
		g.drawLine(arrowLeft - 1, arrowY, anchorX, anchorY + 1);
		g.drawLine(arrowRight + 1, arrowY, anchorX, anchorY + 1);
		// Erases the black outline across the arrow's top so the arrow joins the box, which holds
		// while the top clamp has not moved the box.
		g.setColor(0xffffff);
		g.drawLine(arrowLeft, arrowY, arrowRight, arrowY);
	}

	/**
	 * Starts counting from the session's expiry toward expiry plus targetTime, for drawItemRow to
	 * show.
	 */
	public static void startTimer(final long targetTime) {
		elapsedMillis = EventHub.session.expiry;
		targetMillis = EventHub.session.expiry + targetTime;
        stepMillis = targetTime / 50L;
        timerRunning = true;
	}

	public static void drawProgressBar(final int x, final int y, final int percent, final Graphics g) {
		g.setColor(0xffffff);
		g.fillRect(x + 1, y + 1, 44, 4);
		g.setColor(8126492);
		g.drawRect(x, y, 45, 5);
		// For example, 50 percent fills 21 of the 42 inner pixels.
		final int width = percent * 42 / 100;
		g.setColor(16728832);
		g.fillRect(x + 2, y + 2, width, 2);
		g.setColor(16740416);
		g.fillRect(x + 2, y + 4, width, 1);
	}

	/**
	 * Items without an icon get a grey placeholder, and their icon is looked up by id for the next
	 * draw; a non-ClothingItem element makes the cast throw.
	 */
	public static void drawItemList(final Vector vector, final Graphics g, final int x, final int startY) {
		for (int i = 0; i < vector.size(); i++) {
			final ClothingItem itemData = (ClothingItem) vector.elementAt(i);
			if (itemData.icon != null) {
				g.drawImage(itemData.icon, itemData.offsetX + x, itemData.offsetY + startY, 0);
			} else {
				g.setColor(128, 128, 128);
				g.fillRect(itemData.offsetX + x, itemData.offsetY + startY, 10, 10);
				itemData.icon = Resources.getImage(itemData.id);
			}
		}
	}
}
