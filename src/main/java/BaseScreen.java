/*
 * Abstract base for screens: subclasses supply paint and handleKey, while the base holds position,
 * size, soft-key commands and a per-instance wait dialog. Its default update eases currentPos
 * toward targetPos.
 */
import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen {
	public boolean visible;
	public MenuCommand leftCommand;
	public MenuCommand rightCommand;
	public MenuCommand backCommand;
	public int screenX;
	public int screenY;
	public int width;
	public int height;
	public int targetPos;
	public int currentPos;
	public int velocity;
	public int step;
	public boolean focused;
	protected FormDialog waitDialog;
	public boolean busy;

	public BaseScreen() {
		visible = false;
		leftCommand = null;
		rightCommand = null;
		backCommand = null;
	}

	public void reset() {
		currentPos = 0;
	}

	public void onEnter() {
	}

	public void update() {
		animate();
	}

	public abstract void paint(Graphics graphics);

	public abstract boolean handleKey(int keyCode);

	/**
	 * Each call moves currentPos by a quarter of the remaining distance, and velocity keeps the
	 * sixteenths lost by the shift. From 0 to 100 the steps are 25, 18 and 15, leaving carries of
	 * 0, 12 and 0.
	 */
	public void animate() {
		if (currentPos == targetPos)
			return;
		step = (targetPos - currentPos) << 2;
		velocity += step;
		currentPos += velocity >> 4;
		velocity &= 0xf;
	}

	public void onTouch(int x, int y) {
	}

	public final FormDialog getWaitDialog() {
		// Built on the first call and reused afterwards, so its back command always cancels
		// through this screen.
		if (waitDialog == null) {
			waitDialog = new FormDialog(Resources.font, 0, "Xin chờ giây lát...", true);
			waitDialog.backCommand = new CancelWaitDialogCommand(this, "Thôi");
		}
		return waitDialog;
	}
}
