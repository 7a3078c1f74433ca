/**
 * Receiver for per-frame ticks, key presses, pointer releases and paint requests.
 */
public interface CanvasListener {
	void onFrame();
	void onKeyPressed(final int keyCode);
	void onPointerReleased(final int x, final int y);
	void onPaint();
}
