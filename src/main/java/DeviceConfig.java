/**
 * Handset family found at start (see GameCanvas.detectPlatform).
 */
final class DeviceConfig {
	static int platform;

	static void setPlatform(int platform) {
		DeviceConfig.platform = platform;
	}
}
