/*
 * Modal dialog that shows a wrapped message, then any mix of text lines, text inputs and sprite
 * rows in the order they were added, inside a tiled panel centred on the canvas. Each add method
 * grows contentHeight and maxWidth, then calls updateSize and updatePosition to refit and
 * re-centre the panel. The entries vector records each item's kind (0 text, 1 input, 2 sprite) and
 * its index into the matching vector, so paint can lay items out top to bottom. Up and down keys
 * cycle focus through the inputs, and other keys go to the focused Editor. update advances the
 * close-marker animation, resets editors and ticks sprites.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FormDialog extends BaseScreen {
    private String[] lines;
    private Vector lineFonts;
    private Vector lineTexts;
    private TextWrapper font;
    private Vector inputs = null;
    private Vector inputLabels = null;
    private Vector rows = null;
    private int selected;
    /**
     * These four are static, so each new dialog overwrites them for every instance. The two sizes
     * are the canvas size minus 10, trimmed down to a multiple of 36.
     */
    private static int screenWidth;
    private static int screenHeight;
    private static int paddingX;
    private static int paddingY;
    /**
     * Holds display order; paint walks it after the constructor's message lines.
     */
    private Vector entries = new Vector();
    private long lastFrameTime;
    /**
     * When true, space for one animation frame is reserved below the content and the frame is
     * drawn there.
     */
    private boolean closable;
    /**
     * Treated as a vertical strip of square frames, each as tall as the image is wide; update
     * cycles frames 0 to 3.
     */
    private static Image animationImage = Resources.loadImage("/animation.dat");
    private int frame;
    private int contentHeight;
    private int maxWidth;

    public FormDialog(TextWrapper font, int width, String text, boolean closable) {
        // The default font is swapped for the dialog font; addText does the same.
        if (font == Resources.font) {
            font = Resources.dialogFont;
        }

        FormDialog.screenWidth = GameCanvas.screenWidth - 10;
        FormDialog.screenHeight = GameCanvas.screenHeight - 10;

        // Trims to a multiple of the 36-pixel tile: a 240-pixel canvas gives 230, and 230 % 36 =
        // 14, so 216.
        FormDialog.screenWidth -= FormDialog.screenWidth % 36;
        FormDialog.screenHeight -= FormDialog.screenHeight % 36;
        FormDialog.paddingX = 28;
        FormDialog.paddingY = 28;
        this.closable = closable;
        this.font = font;
        this.frame = 0;

        // Height is derived from the clipped width before the 144 minimum applies. With
        // screenWidth 108, width becomes 108 and height 54, then width rises to 144.
        int dialogWidth = 160;
        if (dialogWidth > screenWidth) {
            dialogWidth = FormDialog.screenWidth;
        }
        int dialogHeight = dialogWidth / 2;

        if (dialogWidth < 144) {
            dialogWidth = 144;
        }

        if (dialogHeight < 45) {
            dialogHeight = 45;
        }

        this.width = dialogWidth;
        this.height = dialogHeight;

        // Text wraps to the screen width minus both paddings, for example 216 - 56 = 160.
        this.lines = font.wrapParagraphs(text, FormDialog.screenWidth - (FormDialog.paddingX << 1));
        this.contentHeight = 0;
        this.maxWidth = 0;

        if ((this.lines != null) && (this.lines.length != 0)) {
            // n lines take n character heights plus n-1 gaps of 6 pixels.
            this.contentHeight += this.lines.length * font.getCharHeight() + (this.lines.length - 1) * 6;
            for (int i = 0; i < this.lines.length; ++i) {
                int lineWidth = font.measureText(this.lines[i]);
                if (lineWidth > this.maxWidth) {
                    this.maxWidth = lineWidth;
                }
            }
        }

        if (closable) {
            // Reserves a square frame whose side is the image width, plus one gap.
            this.contentHeight += FormDialog.animationImage.getWidth() + 6;
        }

        // Size must be settled first, because updatePosition centres using width and height.
        this.updateSize();
        this.updatePosition();

        this.backCommand = new DialogDismissCommand(this, "Đóng");
        this.entries.removeAllElements();
    }

    private void updatePosition() {
        // Centres the panel on the canvas, then lifts it by half the bar height.
        this.screenX = GameCanvas.centerX - (this.width >> 1);
        this.screenY = (GameCanvas.centerY - (this.height >> 1)) - (ScreenManager.barHeight >> 1);
    }

    public final void addRow(Sprite sprite) {
        if (this.rows == null) {
            this.rows = new Vector();
        }
        this.rows.addElement(sprite);
        // Each row adds its height plus a 6-pixel gap; width only matters if it exceeds the widest
        // item so far.
        this.contentHeight += sprite.height + 6;
        if (this.maxWidth < sprite.width) {
            this.maxWidth = sprite.width;
        }
        this.updateSize();
        this.updatePosition();
        this.entries.addElement(new DialogEntry(this, (byte)2, this.rows.size() - 1));
    }

    public final void addText(TextWrapper font, String text) {
        if (font == Resources.font) {
            font = Resources.dialogFont;
        }
        if (this.lineTexts == null) {
            this.lineTexts = new Vector();
            this.lineFonts = new Vector();
        }
        // Every wrapped line goes into the parallel lineFonts and lineTexts vectors, and each adds
        // its character height plus a 6-pixel gap.
        String[] split = font.wrapParagraphs(text, FormDialog.screenWidth - (FormDialog.paddingX << 1));
        for (int i = 0; i < split.length; ++i) {
            this.lineFonts.addElement(font);
            this.lineTexts.addElement(split[i]);
            this.contentHeight += font.getCharHeight() + 6;
            if (this.maxWidth < font.measureText(split[i])) {
                this.maxWidth = font.measureText(split[i]);
            }
        }
        this.updateSize();
        this.updatePosition();
        this.entries.addElement(new DialogEntry(this, (byte)0, this.lineTexts.size() - 1));
    }

    public final void addInput(String label, Editor input) {
        if (this.inputs == null) {
            this.inputs = new Vector();
        }
        if (this.inputLabels == null) {
            this.inputLabels = new Vector();
        }
        // Editors wider than the wrap width are clamped to it before their size is counted.
        int maxWidth = FormDialog.screenWidth - (FormDialog.paddingX << 1);
        if (input.width > maxWidth) {
            input.width = maxWidth;
        }
        this.inputs.addElement(input);
        this.inputLabels.addElement(label);
        int n = this.inputs.size();
        // Only the first input is enabled and focus resets to it, so adding an input moves focus
        // back to the top.
        for (int i = 1; i < n; ++i) {
            Rect element = (Rect)this.inputs.elementAt(i);
            element.enabled = false;
        }
        Rect first = (Rect)this.inputs.elementAt(0);
        first.enabled = true;
        this.selected = 0;

        this.contentHeight += input.height + 6;
        if (this.maxWidth < input.width) {
            this.maxWidth = input.width;
        }

        // Label space is counted only for a non-null, non-empty label.
        if ((label != null) && (!label.equals(""))) {
            this.contentHeight += this.font.getCharHeight() + 6;
            if (this.maxWidth < this.font.measureText(label)) {
                this.maxWidth = this.font.measureText(label);
            }
        }

        // Once inputs exist, the left command closes the dialog and the back command erases a
        // character.
        this.leftCommand = new DialogDismissCommand(this, "Đóng");
        this.backCommand = new EraseCharCommand(this, "Xóa");

        this.updateSize();
        this.updatePosition();
        this.entries.addElement(new DialogEntry(this, (byte)1, this.inputs.size() - 1));
    }

    public final void update() {
        long time;
        // The frame advances at most once per 100 ms however often update runs, cycling 0, 1, 2,
        // 3, 0.
        if ((time = System.currentTimeMillis()) - this.lastFrameTime > 100L) {
            this.frame = (this.frame + 1) % 4;
            this.lastFrameTime = time;
        }
        if (this.inputs != null) {
            int n = this.inputs.size();
            for (int i = 0; i < n; ++i) {
                Editor input;
                (input = (Editor)this.inputs.elementAt(i)).reset();
            }
        }
        if (this.rows != null) {
            int n = this.rows.size();
            for (int j = 0; j < n; ++j) {
                Sprite sprite;
                (sprite = (Sprite)this.rows.elementAt(j)).update(ScreenManager.getInstance().now);
            }
        }
    }

    public final void paint(Graphics g) {
        final int dialogX = this.screenX;
        final int dialogY = this.screenY;
        final int width = this.width;
        final int height = this.height;
        UiPainter.drawTiledPanel(g, dialogX, dialogY, width, height);
        // Starts content so it sits vertically centred; the subtraction binds before >>. For
        // example, height 144 and content 60 start 42 pixels down.
        int y = dialogY + (this.height - this.contentHeight >> 1);
        int x = dialogX + (this.width >> 1);
        for (int i = 0; i < this.lines.length; ++i) {
            // Message lines are centred on the panel's middle, while added text lines below are
            // left-aligned at paddingX.
            this.font.drawText(g, this.lines[i], x, y, EmoticonFont.ALIGN_CENTER);
            y += 6 + this.font.getCharHeight();
        }
        int entryCount;
        if ((entryCount = this.entries.size()) > 0) {
            for (int j = 0; j < entryCount; ++j) {
                final DialogEntry entry;
                switch ((entry = (DialogEntry)this.entries.elementAt(j)).kind) {
                    case 0: {
                        final TextWrapper font = (TextWrapper)this.lineFonts.elementAt(entry.index);
                        final String text = (String)this.lineTexts.elementAt(entry.index);
                        font.drawText(g, text, dialogX + FormDialog.paddingX, y, EmoticonFont.ALIGN_LEFT);
                        y += 6 + font.getCharHeight();
                        break;
                    }
                    case 1: {
                        final String label;
                        if ((label = (String)this.inputLabels.elementAt(entry.index)) != null) {
                            this.font.drawText(g, label, dialogX + FormDialog.paddingX, y, EmoticonFont.ALIGN_LEFT);
                            y += 6 + this.font.getCharHeight();
                        }
                        final Editor tfInput;
                        (tfInput = (Editor)this.inputs.elementAt(entry.index)).left = x - (tfInput.width >> 1);
                        tfInput.top = y;
                        tfInput.paint();
                        y += 6 + tfInput.height;
                        break;
                    }
                    case 2: {
                        final Sprite sprite;
                        (sprite = (Sprite)this.rows.elementAt(entry.index)).posX = x - (sprite.width >> 1);
                        sprite.posY = y;
                        sprite.paintIfVisible(g);
                        y += 6 + sprite.height;
                    }
                }
            }
        }
        if (this.closable) {
            // Draws the square region at y = imageWidth * frame, anchored top-centre just below
            // the last item.
            g.drawRegion(FormDialog.animationImage, 0, FormDialog.animationImage.getWidth() * this.frame, FormDialog.animationImage.getWidth(), FormDialog.animationImage.getWidth(), 0, x, y, GameCanvas.anchorTopCenter);
        }
    }

    /**
     * Key -1 moves focus up and key -2 moves it down, wrapping at both ends: with 3 inputs and
     * focus 0, key -1 selects 2. Any other key goes to the focused Editor. Returns true whenever
     * inputs exist and false otherwise, leaving the key to the caller.
     */
    public boolean handleKey(int key) {
        if ((this.inputs != null) && (!this.inputs.isEmpty())) {
            switch (key) {
                case -1:
                    if (this.selected == 0) {
                        this.selected = this.inputs.size() - 1;
                    } else {
                        --this.selected;
                    }
                    this.refreshSelection();
                    break;
                case -2:
                    if (this.selected >= this.inputs.size() - 1) {
                        this.selected = 0;
                    } else {
                        ++this.selected;
                    }
                    this.refreshSelection();
                    break;
                default:
                    final Editor tfInput;
                    (tfInput = (Editor)this.inputs.elementAt(this.selected)).handleKey(key);
                    break;
            }
            return true;
        }
        return false;
    }

    private void refreshSelection() {
        // Enables only the editor at the selected index and disables the rest.
        for (int n = this.inputs.size(), i = 0; i < n; ++i) {
            final Rect element;
            (element = (Rect)this.inputs.elementAt(i)).enabled = (i == this.selected);
        }
    }

    // Grows the dialog to fit its content, rounded up to whole 36-pixel tiles
    private void updateSize() {
        // Size only ever grows. For example, maxWidth 150 gives 150 + 56 = 206, and 206 % 36 = 26,
        // so the width rounds up to 216.
        if (this.width < this.maxWidth + (FormDialog.paddingX << 1)) {
            this.width = this.maxWidth + (FormDialog.paddingX << 1);
        }
        if (this.width % 36 != 0) {
            this.width += 36 - this.width % 36;
        }
        if (this.height < this.contentHeight + (FormDialog.paddingY << 1)) {
            this.height = this.contentHeight + (FormDialog.paddingY << 1);
        }
        if (this.height % 36 != 0) {
            this.height += 36 - this.height % 36;
        }
    }

    /**
     * Static accessors that give other classes the input list and the focused index.
     */
    static Vector getInputs(FormDialog dialog) {
        return dialog.inputs;
    }

    static int getSelected(FormDialog dialog) {
        return dialog.selected;
    }
}
