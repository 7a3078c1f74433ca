/**
 * One-line-high text editor with fixed colors that can play a short sideways slide. slide saves
 * the position and shifts it by half the screen width, left for 0 and right for 1. Each reset call
 * then halves the gap back to the saved x, and the third call restores it exactly. Keys are
 * ignored while sliding.
 */
public final class SlidingPanel extends Editor {
	private boolean animating = false;

	private byte frames = 0;

	private int savedX;

	private int savedY;

	private int direction = 0;

	public final void slide(int dir) {
		if (animating)
			restore();
		animating = true;
		frames = 3;
		direction = dir;
		savedX = left;
		savedY = top;
		if (dir == 0)
			left -= GameCanvas.centerX;
		else if (dir == 1)
			left += GameCanvas.centerX;
	}

	private void restore() {
		animating = false;
		left = savedX;
		top = savedY;
	}

	public SlidingPanel() {
		super(Resources.font, Resources.font);
		width = GameCanvas.centerX;
		height = font.getCharHeight() + 10;
		textColor = 16777215;
		borderColor = 7895160;
		focusColor = 7181055;
		bgColor = 7181055;
		displayMode = 3;
		inputMode = 0;
	}

	public final boolean handleKey(int key) {
		if (animating)
			return false;
		else
			return super.handleKey(key);
	}

	public final void reset() {
		super.reset();
		if (animating) {
			if (direction == 0 || direction == 1) {
				left = savedX + left >> 1;
			}
			frames = (byte) (frames - 1);
			if (frames == 0)
				restore();
		}
	}
}
