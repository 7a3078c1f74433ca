/**
 * Callback that asks the shared storage screen instance to request an upgrade.
 */
final class UpgradeStorageAction implements Callback {

	public final void invoke() {
		StorageScreen.getInstance().requestUpgrade();
	}
}
