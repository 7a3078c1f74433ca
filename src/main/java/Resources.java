import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Shared fonts and images. No art ships with the game: every image is a blank transparent
 * placeholder, wide enough for the strips the code cuts from it, and the fonts have blank glyph
 * strips with fixed widths, so text is measured and wrapped but not seen. Images the server sends
 * (packet 96) are kept by id until clearCache.
 */
public final class Resources {
	private static final String CHARSET = " !\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~©ÀÔÚàáâãèéêìíòóôùúýăĐđũơưạảấầẩẫậắặẽếềểễệỉịọỏốỒồổỗộớờởợụỦủứừỬửữự";
	public static TextWrapper font;
	public static TextWrapper boldFont;
	public static TextWrapper smallFont;
	public static TextWrapper dialogFont;
	public static Image background, barTile, defaultAvatar, coinImage, coinIcon, gemImage, arrowImage, tabImage,
			timerIcon, fallbackIcon, onlineIcon, offlineIcon, highlightFrame, normalFrame, backgroundTile, panelTile,
			horizontalEdge, verticalEdge, cornerTopLeft, cornerTopRight, cornerBottomLeft, cornerBottomRight,
			windowTopLeft, windowTop, windowTopRight, windowLeft, windowCenter, windowRight, windowBottomLeft,
			windowBottom, windowBottomRight, iconA, iconB, iconC, iconD, iconFeed, iconBuy, iconSell, iconHarvest,
			iconHeal, plotImage, foodIcon, medicineIcon;
	public static Image[] tabIcons;
	public static int tileWidth = 36;
	public static int tileHeight = 36;
	public static int windowTileWidth = 32;
	public static int windowTileHeight = 32;
	private static Hashtable cache = new Hashtable();

	// Fonts first: the splash paints with them
	public static void loadAssets() {
		ScreenManager.font = dialogFont = font = newFont(6, 12);
		boldFont = newFont(7, 13);
		smallFont = newFont(5, 10);
	}

	public static void loadAll() {
		Image img = blank(240, 64);
		background = barTile = defaultAvatar = coinImage = coinIcon = gemImage = arrowImage = tabImage = timerIcon
				= fallbackIcon = onlineIcon = offlineIcon = highlightFrame = normalFrame = backgroundTile = panelTile
				= horizontalEdge = verticalEdge = cornerTopLeft = cornerTopRight = cornerBottomLeft = cornerBottomRight
				= windowTopLeft = windowTop = windowTopRight = windowLeft = windowCenter = windowRight
				= windowBottomLeft = windowBottom = windowBottomRight = iconA = iconB = iconC = iconD = iconFeed
				= iconBuy = iconSell = iconHarvest = iconHeal = plotImage = foodIcon = medicineIcon = img;
		tabIcons = new Image[] { img, img, img, img };
	}

	// The dialog's wait animation is a vertical strip of four square frames
	public static Image loadImage(String name) {
		return name.equals("/animation.dat") ? blank(16, 64) : blank(240, 64);
	}

	public static Image blank(int w, int h) {
		return Image.createRGBImage(new int[w * h], w, h, true);
	}

	private static TextWrapper newFont(int width, int height) {
		byte[] widths = new byte[CHARSET.length()];
		for (int i = 0; i < widths.length; i++) {
			widths[i] = (byte) width;
		}
		return new TextWrapper(CHARSET, widths, height, blank(width, widths.length * height), 1);
	}

	public static Image getImage(int id) {
		return (Image) cache.get(new Integer(id));
	}

	public static Image getFrameImage(int kind, int level) {
		return (Image) cache.get(kind + "/" + level);
	}

	public static void setImage(int id, byte[] data) {
		cache.put(new Integer(id), Image.createImage(data, 0, data.length));
	}

	// Growth stage images of a crop kind (TimedItem)
	public static void setResource(int kind, byte level, byte[] data) {
		cache.put(kind + "/" + level, Image.createImage(data, 0, data.length));
	}

	public static void setSound(int id, byte[] data) {
		cache.put("sound" + id, data);
	}

	public static void clearCache() {
		cache.clear();
	}
}
