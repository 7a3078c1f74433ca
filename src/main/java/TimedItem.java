import javax.microedition.lcdui.Image;

/**
 * Timed growth state of a single slot.
 */
public final class TimedItem {
	/**
	 * Kind of item in this slot. 0 means empty; a negative value shows the perish image.
	 */
	public int kind;
	/**
	 * Growth stage from 0 to 5.
	 */
	public byte level;
	public byte flag;
	/**
	 * Seconds passed since {@link #startTime}.
	 */
	public int elapsedSeconds;
	/**
	 * Total growth time in seconds.
	 */
	public int totalTime;
	/**
	 * Seconds already elapsed when {@link #startTime} was taken.
	 */
	public int baseElapsed;
	public int baseTime;
	/**
	 * Screen manager time at which the timer started.
	 */
	public long startTime;
	public long lastTime;
	public byte bonus;
	public byte rate;
	public byte limit;
	public int capacity;
	public byte lastStage;
	public byte state;
	/**
	 * Image for the current state of the slot.
	 */
	public Image icon;
	public byte ready;
	public byte minutesLeft;
	public byte extra;
	/**
	 * Percentage of the total time elapsed before {@link #startTime}.
	 */
	public byte percent;
	public byte hoursLeft;
	private int remaining;
	public byte tier;
	public int slot;
	
	public final void updateTimer() {
		if (kind == 0 || kind == -1) return;
		final int stageTime = totalTime / 5;
		elapsedSeconds = (int)((ScreenManager.getInstance().now - startTime) / 1000);
		int elapsed = baseElapsed + elapsedSeconds;
		level = (byte) Math.min((elapsed * 5) / totalTime, 5);
		if (level < 0) {
			level = 0;
		} else if (level > 5) {
			level = 5;
		}
		if (elapsed >= totalTime) {
			remaining = 0;
			hoursLeft = 0;
			minutesLeft = 0;
		} else {
			// seconds left until the next stage
			remaining = (level + 1) * stageTime - elapsed;
			byte[] bytes = MenuUtil.toTimeBytes(remaining);
			hoursLeft = bytes[0];
			minutesLeft = bytes[1];
			percent = (byte) (baseElapsed * 100 / totalTime);
		}
	}
	
	public final void updateIcon() {
		if(kind == 0){
			icon = null;
			return;
		}
		if (kind < 0) {
			icon = FarmScreen.getInstance().perishImage;
			return;
		}
		switch (level) {
			case 0:
				icon = FarmScreen.getInstance().seedImage;
				break;
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				icon = Resources.getFrameImage(kind, level);
				break;
		}
	}
	
	public final void reset(){
		kind = level = level = flag = bonus = tier = rate = extra = ready = state = lastStage = 0;
		limit = 100;
		totalTime = baseTime = baseElapsed = 0;
		capacity = 60;
	}
}
