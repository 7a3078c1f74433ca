/*
 * Sprite that frames an ImageItem in a rounded two-tone box, with an optional text label to its
 * right. setContent sizes the box from the item and label, and paint draws it, with highlighted
 * switching the fill colour.
 */
import javax.microedition.lcdui.Graphics;

public final class LabeledBox extends Sprite {
    private String label;
    public boolean highlighted;
    public ImageItem content;

    public LabeledBox() {
        super(null);
        this.highlighted = false;
    }

    /**
     * Adds 4 pixels of padding on each side; a 20x20 item with no label gives 28x28. The label's
     * measured width is added to the width. This must run before paint, which dereferences
     * content.
     */
    public final void setContent(ImageItem item, String label) {
        this.content = item;
        this.label = label;
        this.height = this.content.height + 8;
        if (this.label != null) {
            this.width = this.content.width + 8 + Resources.font.measureText(this.label);
        } else {
            this.width = this.content.width + 8;
        }
        this.frameWidth = this.width;
        this.frameHeight = this.height;
    }

    public final void paint(final Graphics g) {
        int boxColor;
        // Highlighted boxes use a fixed fill colour; otherwise the fill matches the screen
        // background.
        if (this.highlighted) {
            boxColor = 7960953;
        } else {
            boxColor = ScreenManager.bgColor;
        }
        g.setColor(boxColor);
        g.fillRect(this.posX + 2, this.posY + 2, this.width - 4, this.height - 4);
        // Draws a white border inset by one pixel, then the outer border in the fill colour,
        // giving a two-tone edge.
        g.setColor(16777215);
        UiPainter.drawRoundedBorder(this.posX + 1, this.posY + 1, this.width - 2, this.height - 2, g);
        g.setColor(boxColor);
        UiPainter.drawRoundedBorder(this.posX, this.posY, this.width, this.height, g);
        // Outside mode 4, content sits 4 pixels in on a white rounded backing. In mode 4, its
        // frame is centred within its width and height instead.
        if (this.content.mode != 4) {
            this.content.posX = this.posX + 4;
            this.content.posY = this.posY + 4;
            g.setColor(16777215);
            UiPainter.fillRoundedRect(this.content.posX, this.content.posY, this.content.width, this.content.height, g);
        } else {
            this.content.posX = this.posX + 4 + (this.content.width >> 1) - (this.content.frameWidth >> 1);
            this.content.posY = this.posY + 4 + (this.content.height >> 1) - (this.content.frameHeight >> 1);
        }
        this.content.paintIfVisible(g);
        if (this.label != null) {
            // The label starts 2 pixels past the content area and is vertically centred in the
            // box.
            Resources.font.drawText(g, this.label, this.posX + 6 + this.content.width, this.posY + (this.height >> 1) - (Resources.font.getCharHeight() >> 1), 0);
        }
    }

    public final void paintContent(final Graphics graphics) {
        this.paint(graphics);
        // Paints the box, then draws an arrow button with argument 3 at the box centre.
        ScreenManager.getInstance().drawArrowButton(this.posX + (this.width >> 1), this.posY + (this.height >> 1), 3, graphics);
    }
}
