/*
 * Bitmap font that draws and measures text from a vertical strip of glyphs, one row of charHeight
 * pixels per charset character, and draws a cell of a shared emoticon strip in place of any
 * emoticon code. loadEmoticons fills that static strip; drawText and measureText both split text
 * at the first code found and count the emoticon as emoticonSize pixels wide. wrapText uses
 * measureText to break text into lines that fit a width, preferring breaks at spaces.
 */
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class EmoticonFont {
	public static final int ALIGN_LEFT = GameCanvas.anchorTopLeft;
	public static final int ALIGN_RIGHT = GameCanvas.anchorTopRight;
	public static final int ALIGN_CENTER = GameCanvas.anchorTopCenter;
	private Image fontImage;
	private final String charset;
	public byte[] charWidths;
	private int[] charOffsets;
	private int charHeight;
	private int charSpacing;
	public static String[] emoticonCodes = { ":-p", ":D", "=))", "x-(", ":-ss", ";;)", "b-)", ":((", ">:)", "=p~", ":-q",
			"~x(", "i-)", ":x", "=((", ":'>", ";)", ":-?", "(:|", ":-&", ":-t", ":-/", "8-x", ":|", ":(" };
	public static Image emoticonImage;
	public static int emoticonSize;
	public static boolean emoticonsEnabled = true;

	public static void loadEmoticons() {
		try {
			DataInputStream stream = new DataInputStream(new String().getClass().getResourceAsStream("/emotions.dat"));
			byte[] buffer = new byte[stream.available()];
			stream.readFully(buffer);
			stream.close();
			// The image data is stored byte-reversed
			for (int i = 0; i < buffer.length / 2; i++) {
				byte temp = buffer[i];
				buffer[i] = buffer[buffer.length - 1 - i];
				buffer[buffer.length - 1 - i] = temp;
			}
			// Cells are squares whose side is the strip height, cell k starting at x = k *
			// emoticonSize.
			emoticonImage = Image.createImage(buffer, 0, buffer.length);
			emoticonSize = emoticonImage.getHeight();
		} catch (Exception e) {
			// No /emotions.dat: a blank strip of 25 cells
			emoticonImage = Resources.blank(400, emoticonSize = 16);
		}
	}

	public EmoticonFont(String charset, byte[] charWidths, int charHeight, Image fontImage, int charSpacing) {
		this.charset = charset;
		this.charWidths = charWidths;
		this.charHeight = charHeight;
		this.charSpacing = charSpacing;
		// The charset must not be empty, since slot 0 is written unconditionally; e.g. widths 3
		// and 5 with spacing 1 give offsets 0, 4, 10.
		charOffsets = new int[this.charset.length()];
		charOffsets[0] = 0;
		for (int i = 1; i < charset.length(); i++) {
			charOffsets[i] = charOffsets[i - 1] + this.charWidths[i - 1] + charSpacing;
		}
		this.fontImage = fontImage;
	}

	public EmoticonFont(EmoticonFont copy, int colorA, int colorB) {
		this.charset = copy.charset;
		this.charOffsets = copy.charOffsets;
		this.charWidths = copy.charWidths;
		this.charHeight = copy.charHeight;
		this.charSpacing = copy.charSpacing;
		fontImage = Sprite.recolor(copy.fontImage, colorB);
	}

	public final void drawText(Graphics g, String text, int x, int y, int align) {
		int startX;
		int length;
		// Each emoticon found draws the text before it, then the rest is laid out again after it
		scan: while (true) {
			startX = x;
			length = text.length();
			// Bit 8 shifts left by the full width and bit 1 by half; e.g. width 40 centered at x
			// 100 starts at 80.
			if ((align & 8) > 0) {
				startX = x - measureText(text);
			} else if ((align & 1) > 0) {
				startX = x - (measureText(text) >> 1);
			}
			if (!emoticonsEnabled || emoticonImage == null) {
				break;
			}
			// Codes are tried in array order and the first one present wins, so code k always
			// draws cell k of the strip.
			for (int k = 0; k < emoticonCodes.length; ++k) {
				String marker = emoticonCodes[k];
				int index = text.indexOf(marker);
				if (index >= 0) {
					String prefix = text.substring(0, index);
					String suffix = text.substring(index + marker.length(), text.length());
					// The prefix is drawn left-aligned by recursion, which can still find codes
					// listed later in the array.
					drawText(g, prefix, startX, y, GameCanvas.anchorTopLeft);
					int prefixWidth = measureText(prefix);
					g.drawRegion(emoticonImage, k * emoticonSize, 0, emoticonSize, emoticonSize, 0, startX + prefixWidth,
							y + (charHeight >> 1), GameCanvas.anchorLeftCenter);
					// The rest continues left-aligned past the emoticon; e.g. startX 10, prefix
					// width 30 and size 16 give x 56.
					x = emoticonSize + startX + prefixWidth;
					text = suffix;
					align = GameCanvas.anchorTopLeft;
					continue scan;
				}
			}
			break;
		}
		for (int i = 0; i < length; i++) {
			// Characters missing from charset use glyph 0, both here and in measureText.
			int index = charset.indexOf(text.charAt(i));
			if (index == -1) {
				index = 0;
			}
			if (index >= 0) {
				g.drawRegion(fontImage, 0, index * charHeight, charWidths[index], charHeight, 0, startX, y, GameCanvas.anchorTopLeft);
			}
			startX += charWidths[index] + charSpacing;
		}
	}

	public final int measureText(String text) {
		if (emoticonsEnabled && emoticonImage != null) {
			for (int k = 0; k < emoticonCodes.length; ++k) {
				String marker = emoticonCodes[k];
				int index = text.indexOf(marker);
				if (index >= 0) {
					String prefix = text.substring(0, index);
					String suffix = text.substring(index + marker.length(), text.length());
					// Both sides are measured recursively, so each further code in the text is
					// counted as emoticonSize too.
					return 0 + measureText(prefix) + emoticonSize + measureText(suffix);
				}
			}
		}
		int width = 0;
		for (int i = 0; i < text.length(); i++) {
			int index = charset.indexOf(text.charAt(i));
			if (index == -1) {
				index = 0;
			}
			width += charWidths[index] + charSpacing;
		}
		return width;
	}

	public final String[] wrapText(String text, int availableWidth) {
		Vector lines = new Vector();
		int length;
		// Text of zero or one character comes back as one unchanged line.
		if ((length = text.length()) <= 1)
			return new String[] { text };
		String buffer = "";
		int start = 0;
		int end = 0;
		for (;;) {
			// Characters are added while the buffer measures under availableWidth, stopping early
			// at a newline; reaching the second-to-last index sets end to the last so the tail
			// joins this line.
			if (measureText(buffer) < availableWidth) {
				buffer = new StringBuffer().append(buffer).append(text.charAt(end++)).toString();
				if (text.charAt(end) != '\n') {
					if (end < length - 1)
						continue;
					end = length - 1;
				}
			}
			// When the break would split a word, end backs up to a space or newline; if it reaches
			// start, one long word, the hard break is kept.
			if (end != length - 1 && text.charAt(end + 1) != ' ') {
				int backtrack = end;
				for (; text.charAt(end + 1) != '\n' && (text.charAt(end + 1) != ' ' || text.charAt(end) == ' ')
						&& end != start; end--)
					;
				if (end == start) {
					end = backtrack;
				}
			}
			lines.addElement(text.substring(start, end + 1));
			if (end == length - 1)
				break;
			for (start = end + 1; start != length - 1 && text.charAt(start) == ' '; start++)
				;
			if (start == length - 1)
				break;
			end = start;
			buffer = "";
		}
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}

	public final int getCharHeight() {
		return charHeight;
	}
}
