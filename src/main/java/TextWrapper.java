/*
 * Wraps text to a pixel width using the inherited glyph widths. wrapParagraphs splits on newlines
 * and keeps empty paragraphs as empty lines. It hands each other paragraph to wrapLine, which
 * guesses a break point from the average glyph width, corrects it with measureText and prefers
 * breaking after a space. drawAligned draws one line anchored at its top, middle or bottom.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextWrapper extends EmoticonFont {
    /**
     * Integer mean of the glyph widths, set in each constructor; wrapLine divides by it, and an
     * empty width array makes the constructor's own division throw ArithmeticException.
     */
    private int avgCharWidth;
 
    public TextWrapper(TextWrapper source, int mode, int color) {
        super(source, 0, color);
        int total = 0;
        for (int i = 0; i < this.charWidths.length; i++)
            total += this.charWidths[i];
        this.avgCharWidth = total / this.charWidths.length;
    }
 
    public TextWrapper(String charset, byte[] widths, int charHeight, Image image, int charSpacing) {
        super(charset, widths, charHeight, image, charSpacing);
        int total = 0;
        for (int i = 0; i < widths.length; i++)
            total += widths[i];
        this.avgCharWidth = total / widths.length;
    }
 
    /**
     * Splits on '\n' only: "a\n\nb" gives "a", "", "b"; a trailing newline adds no empty last
     * element, and an empty string gives an empty array.
     */
    private static String[] splitLines(String text, char delim) {
        int start = 0;
        int end = text.indexOf('\n');
        Vector lines = new Vector();
        while (end >= 0) {
            lines.addElement(text.substring(start, end));
            start = end + 1;
            end = text.indexOf('\n', start);
        }
        if (start < text.length())
            lines.addElement(text.substring(start));
        String[] result = new String[lines.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = (String) lines.elementAt(i);
        return result;
    }
 
    private String[] wrapLine(String line, int maxWidth) {
        int lineWidth = this.measureText(line);
        // The strict comparison sends a line of exactly maxWidth through the breaking path.
        if (lineWidth < maxWidth)
            return new String[] { line };
 
        int len = line.length();
        // Estimated number of characters that fit on one line
        int approxCharsPerLine = maxWidth / this.avgCharWidth;
        Vector wrapped = new Vector();
        int start = 0;
        // With maxWidth 60 and an average of 6, the first guess is 10 characters, capped at the
        // line length.
        int end = approxCharsPerLine < len ? approxCharsPerLine : len;
        while (start < len) {
            int segLen = end - start;
            int segWidth = this.measureText(line.substring(start, start + segLen));
            boolean needWordBreak;
            if (segWidth < maxWidth) {
                char lastChar = line.charAt(end - 1);
                // A fitting segment is taken as it stands only if it ends in a space or reaches
                // the end of the line; otherwise it falls through to the space search.
                needWordBreak = lastChar == ' ' || end == len;
                if (needWordBreak) {
                    wrapped.addElement(line.substring(start, end));
                    start = end;
                    end = end + approxCharsPerLine;
                    if (end >= len)
                        end = len;
                    continue;
                }
            } else {
                int excess = segWidth - maxWidth;
                // A segment that is too wide gives back whole average glyphs, e.g. width 72
                // against 60 removes 12 / 6 = 2 characters.
                end -= excess / this.avgCharWidth;
            }
 
            // Look back for a space that has other characters after it
            needWordBreak = false;
            boolean found = false;
            // The search stops above start, so a space at start itself is never used; the chosen
            // space stays at the end of the earlier line.
            for (int j = end - 1; j > start && !found; j--) {
                char c = line.charAt(j);
                if (c == ' ') {
                    if (needWordBreak) {
                        wrapped.addElement(line.substring(start, j + 1));
                        start = j + 1;
                        end = start + approxCharsPerLine;
                        if (end >= len)
                            end = len;
                        found = true;
                        break;
                    }
                }
                needWordBreak = true;
            }
 
            if (!found) {
                // With no usable space, the segment is cut hard; segWidth still holds the width
                // measured before end moved back, so a too-wide segment loses one more character.
                if (segWidth > maxWidth)
                    end--;
                wrapped.addElement(line.substring(start, end));
                start = end;
                end = end + approxCharsPerLine;
                if (end >= len)
                    end = len;
            }
        }
 
        String[] result = new String[wrapped.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = (String) wrapped.elementAt(i);
        return result;
    }
 
    public final String[] wrapParagraphs(String text, int maxWidth) {
        Vector allLines = new Vector();
        String[] paragraphs = splitLines(text, '\n');
        int numParagraphs = paragraphs.length;
 
        for (int i = 0; i < numParagraphs; i++) {
            String paragraph = paragraphs[i];
            if (paragraph.length() > 0) {
                String[] parts = wrapLine(paragraph, maxWidth);
                int numParts = parts.length;
                for (int j = 0; j < numParts; j++)
                    allLines.addElement(parts[j]);
            } else {
                allLines.addElement("");
            }
        }
 
        String[] result = new String[allLines.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = (String) allLines.elementAt(i);
        return result;
    }
 
    /**
     * Any other verticalAlign value draws nothing; x and anchor pass unchanged to drawText.
     */
    public final void drawAligned(Graphics g, String text, int x, int y, int anchor, int verticalAlign) {
        switch (verticalAlign) {
        case 0:
            this.drawText(g, text, x, y, anchor);
            break;
        case 1:
            // Centre: with a glyph height of 12 and y of 50, the text is drawn at y 44.
            this.drawText(g, text, x, y - (this.getCharHeight() >> 1), anchor);
            break;
        case 2:
            // Bottom: the same height draws at 50 - 12 + 1 = 39.
            this.drawText(g, text, x, y - this.getCharHeight() + 1, anchor);
        }
    }
}
