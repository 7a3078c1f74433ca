/*
 * Grid of sprites laid out row by row inside a clipped window, with a key-driven selection and
 * vertical scrolling. addEntry grows the cell size to the largest entry seen and recomputes the
 * column count and gap. update and paint walk the entries in the same row-major order and skip
 * rows outside the window. handleKey moves selectedIndex, and updateScroll sets targetPos from
 * currentPos so the selected row fits; currentPos offsets every row.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemPaginator extends BaseScreen {

    public Vector entries;
    /**
     * Cells per row, derived in addEntry from the width and the widest entry; zero until the first
     * entry is added.
     */
    private byte columns;
    private int maxWidth;
    private int maxHeight;
    public int selectedIndex;
    /**
     * Horizontal space before, between and after the cells, recomputed so the columns spread
     * across the width.
     */
    private int gap = 2;
    /**
     * Vertical space added below each row, shared by every paginator.
     */
    private static int cellPadding = 8;

    public ItemPaginator(int x, int y, int width, int height) {
        this.entries = new Vector();
        this.screenX = x;
        this.screenY = y;
        this.width = width;
        this.height = height;
        this.columns = 0;
        this.maxHeight = 0;
        this.maxWidth = 0;
        this.selectedIndex = 0;
        this.currentPos = 0;
    }

    public final boolean isEmpty() {
        return this.entries == null || this.entries.isEmpty();
    }

    /**
     * A nonzero frame size wins over the sprite's width and height, since a loaded image sets the
     * frame size.
     */
    public final void addEntry(Sprite entry) {
        this.entries.addElement(entry);
        int entryWidth = 0;
        if (entry.frameWidth != 0) {
            entryWidth += entry.frameWidth;
        } else {
            entryWidth += entry.width;
        }
        int entryHeight = 0;
        if (entry.frameHeight != 0) {
            entryHeight += entry.frameHeight;
        } else {
            entryHeight = entry.height;
        }
        if (entryWidth > this.maxWidth) {
            this.maxWidth = entryWidth;
        }
        if (entryHeight > this.maxHeight) {
            this.maxHeight = entryHeight;
        }
        gap = 2;
        // Example: width 120 and widest entry 30 give columns = 118 / 32 = 3, then gap = (120 -
        // 90) / 4 = 7, leaving 7 pixels at each edge and between cells.
        this.columns = (byte) ((this.width - 2) / (this.maxWidth + gap));
        gap = (this.width - this.columns * this.maxWidth) / (this.columns + 1);
        this.updateScroll();
    }

    public final void update() {
        this.animate();
        int rowY = 0;
        int column = 0;
        int count = this.entries.size();
        for (int index = 0; index < count; ++index) {
            Sprite entry = (Sprite) this.entries.elementAt(index);
            boolean hidden = false;
            // An entry is skipped when its row lies wholly above the window or starts below it.
            // The column and row still advance, so positions stay in step with paint.
            if (rowY + this.maxHeight + this.currentPos < 0 || rowY + this.currentPos > this.height) {
                hidden = true;
            }
            if (!hidden) {
                entry.update(ScreenManager.getInstance().now);
            }
            ++column;
            if (column >= this.columns) {
                rowY += cellPadding + this.maxHeight;
                column = 0;
            }
        }
    }

    @Override
    public final void paint(Graphics graphics) {
        // Clipping and translating to the window lets entries draw at local coordinates; both are
        // undone at the end, and the clip is reset to the full screen.
        graphics.setClip(this.screenX, this.screenY, this.width, this.height);
        graphics.translate(this.screenX, this.screenY);
        int cellX = this.gap;
        int rowY = 0;
        int column = 0;
        int count = this.entries.size();
        for (int index = 0; index < count; ++index) {
            Sprite entry = (Sprite) this.entries.elementAt(index);
            boolean hidden = false;
            if (rowY + this.maxHeight + this.currentPos < 0 || rowY + this.currentPos > this.height) {
                hidden = true;
            }
            if (!hidden) {
                entry.posX = cellX;
                entry.posY = rowY + this.currentPos;
                // The selected entry uses the content painter only while the paginator has focus.
                if (this.focused && index == this.selectedIndex) {
                    entry.paintContentIfVisible(graphics);
                } else {
                    entry.paintIfVisible(graphics);
                }
            }
            ++column;
            // After the last column, x returns to the left gap and the next row begins; continue
            // skips the column step.
            if (column >= this.columns) {
                cellX = this.gap;
                rowY += cellPadding + this.maxHeight;
                column = 0;
                continue;
            }
            cellX += this.gap + this.maxWidth;
        }
        graphics.translate(-this.screenX, -this.screenY);
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
    }

    @Override
    public final boolean handleKey(int keyCode) {
        switch (keyCode) {
            // Code -4 moves forward one entry and wraps to 0 after the last. With a single column
            // it returns false, leaving the key unhandled.
            case -4: {
                if (!this.entries.isEmpty()) {
                    if (this.columns == 1) {
                        return false;
                    }
                    this.selectedIndex = (this.selectedIndex + 1) % this.entries.size();
                    break;
                }
                break;
            }
            // Code -3 moves back one entry and wraps from 0 to the last entry. It is refused with
            // a single column, like -4.
            case -3: {
                if (!this.entries.isEmpty()) {
                    if (this.columns == 1) {
                        return false;
                    }
                    if (this.selectedIndex <= 0) {
                        this.selectedIndex = this.entries.size() - 1;
                        break;
                    }
                    --this.selectedIndex;
                    break;
                }
                break;
            }
            // Code -2 jumps a row forward modulo the count. For example, 7 entries, 3 columns and
            // index 5 give (5 + 3) % 7 = 1.
            case -2: {
                if (!this.entries.isEmpty()) {
                    this.selectedIndex = (this.selectedIndex + this.columns) % this.entries.size();
                    break;
                }
                break;
            }
            case -1: {
                // Code -1 jumps a row back and is refused while the selection is in the first row.
                if (this.selectedIndex < this.columns || this.entries == null || this.entries.isEmpty()) {
                    return false;
                }
                this.selectedIndex -= this.columns;
                break;
            }
        }
        // Any other key code also reaches here and is reported as handled.
        this.updateScroll();
        return true;
    }

    /**
     * Zeroing the layout makes the next addEntry recompute cell size and columns from scratch; gap
     * keeps its old value until then.
     */
    public final void clear() {
        this.entries.removeAllElements();
        this.columns = 0;
        this.maxHeight = 0;
        this.maxWidth = 0;
        this.selectedIndex = 0;
        this.currentPos = 0;
    }

    public final void setFocused(boolean focused) {
        this.focused = focused;
    }

    private void updateScroll() {
        if (this.entries == null || this.entries.isEmpty()) {
            return;
        }
        // The empty check above runs before this division by columns. rowTop is the row's top in
        // window coordinates, less 3 pixels.
        int row = this.selectedIndex / this.columns;
        this.targetPos = this.currentPos;
        int rowTop = this.currentPos + (this.maxHeight + cellPadding) * row - 3;
        int rowHeight = this.maxHeight + cellPadding;
        // Example: maxHeight 30, padding 8, row 4, currentPos 0 and height 120 give rowTop 149.
        // That is past the bottom, so targetPos becomes 0 - (149 + 38 - 120) = -67.
        if (rowTop < 0) {
            this.targetPos -= rowTop;
        } else if (rowTop + rowHeight > this.height) {
            this.targetPos -= rowTop + rowHeight - this.height;
        }
    }

    public final Sprite getSelected() {
        // Vector.elementAt throws when the list is empty.
        return (Sprite) this.entries.elementAt(this.selectedIndex);
    }
}
