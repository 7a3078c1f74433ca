/**
 * Shop seed entry with level, flag, score, lives and two durations in seconds. encode also stores
 * byte parts of each duration, taking elements 0, 1 and 3 of the array from MenuUtil.toTimeBytes
 * and leaving element 2 unused.
 */
public final class CropItem extends ImageItem {
	public int level;
	public byte flag;
	public int score;
	public int lives;
	public int timeSeconds;
	public int totalTime;

	public byte timeHigh;
	public byte timeLowA;
	public byte timeLowB;
	public byte totalLowA;
	public byte totalLowB;
	public byte totalHighByte;

	public int rank;

	/**
	 * Loads the image and splits timeSeconds and totalTime into their byte parts.
	 */
	public final void encode() {
		loadImage();
		byte[] t = MenuUtil.toTimeBytes(timeSeconds);
		timeLowA = t[0];
		timeLowB = t[1];
		timeHigh = t[3];
		t = MenuUtil.toTimeBytes(totalTime);
		totalLowA = t[0];
		totalLowB = t[1];
		totalHighByte = t[3];
	}
}
