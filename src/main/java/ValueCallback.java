/**
 * Listener contract for colour, value, position, select and index updates keyed by id, plus start,
 * stop and next notifications.
 */
public interface ValueCallback {
	void setColor(int id, byte r, byte g, byte b);
	void setValue(int id, long value);
	void onStart();
	void setPosition(int id, int value);
	void onStop();
	void onSelect(int id);
	void onIndex(int id);
	void onNext();
}
