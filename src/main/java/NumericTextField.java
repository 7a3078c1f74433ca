/**
 * Single-character numeric editor, starting at "1", that reads and writes its text as an int and
 * paints itself as a white box with a grey border, vertically centred text and a blinking caret.
 */
public final class NumericTextField extends Editor {

    /**
     * Empty or non-numeric text yields 0, because the parse exception is caught.
     */
    public final int getIntValue() {
        int value = 0;
        try {
            value = Integer.parseInt(this.getText());
        } catch (Exception e) {
        }
        return value;
    }

    public final void setIntValue(int val) {
        this.setText(Integer.toString(val));
    }

    public NumericTextField(int x, int y, int width, int height) {
        super(x, y, width, height, Resources.font, Resources.font);
        this.setText("1");
        this.maxLength = 1;
        this.textX = 4;
        this.setInputMode(1);
    }

    public final boolean handleKey(int keyCode) {
        return super.handleKey(keyCode);
    }

    public final void reset() {
        super.reset();
    }

    public final void paint() {
        GameCanvas.currentGraphics.setClip(this.left, this.top, this.width, this.height);
        GameCanvas.currentGraphics.translate(this.left, this.top);
        GameCanvas.currentGraphics.setColor(16777215);
        GameCanvas.currentGraphics.fillRect(1, 1, this.width - 1, this.height - 1);
        GameCanvas.currentGraphics.setColor(6579300);
        GameCanvas.currentGraphics.drawRect(0, 0, this.width, this.height);
        // Vertical offset is (height - charHeight) >> 1, since minus binds tighter than the shift.
        // For example, height 20 and char height 12 give 4.
        this.font.drawText(GameCanvas.currentGraphics, this.getText(), this.textX, this.height - this.font.getCharHeight() >> 1, 0);
        // The caret shows while enabled with no tapKey pending. It is steady while repeatCount is
        // positive; otherwise it shows in alternating blocks of 5 blinkTimer ticks.
        if (this.enabled && this.tapKey == 0 && (this.repeatCount > 0 || this.blinkTimer / 5 % 2 == 0)) {
            GameCanvas.currentGraphics.setColor(6579300);
            // The caret's x is the text start plus the width of the text before cursorIndex, one
            // pixel to the left.
            GameCanvas.currentGraphics.fillRect(this.textX + this.font.measureText(this.getText().substring(0, this.cursorIndex)) - 1, (this.height - this.lineHeight >> 1) + 1, 1, this.lineHeight);
        }
        GameCanvas.currentGraphics.translate(-this.left, -this.top);
        GameCanvas.currentGraphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
    }
}
