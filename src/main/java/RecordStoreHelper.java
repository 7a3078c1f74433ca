/*
 * Persists small values in MIDP record stores, one store per key, with the value always held in
 * record 1. Strings and ints are written as their text bytes and read back the same way. Writes
 * and deletes swallow every exception, so a failed save passes silently.
 */
import javax.microedition.rms.RecordStore;

/**
 * Static record-store helper: one record store per key, its data in record 1.
 */
final class RecordStoreHelper {

	/**
	 * The store is opened without creating it, so a missing key or a missing record 1 ends in the
	 * catch and returns null.
	 */
	static byte[] readBytes(String key) {
		try {
			RecordStore store = RecordStore.openRecordStore(key, false);
			byte[] data = store.getRecord(1);
			store.closeRecordStore();
			return data;
		} catch (Exception e) {
			return null;
		}
	}

	static String readString(String key) {
		byte[] data = readBytes(key);
		// A key that cannot be read comes back as the empty string, never null.
		return data == null ? "" : new String(data);
	}

	/**
	 * Store names and the data array must be non-null; any RMS failure is ignored.
	 */
	static void writeRecord(String key, byte[] data) {
		try {
			RecordStore store = RecordStore.openRecordStore(key, true);
			// In a new store the first added record gets id 1, and later writes overwrite that
			// same record 1.
			if (store.getNumRecords() == 0) {
				store.addRecord(data, 0, data.length);
			} else {
				store.setRecord(1, data, 0, data.length);
			}
			store.closeRecordStore();
		} catch (Exception e) {
		}
	}

	static void writeString(String key, String value) {
		// Uses the platform default encoding, the same one that readString decodes with.
		writeRecord(key, value.getBytes());
	}

	static void writeInt(String key, int value) {
		writeString(key, String.valueOf(value));
	}

	static int readInt(String key) {
		// A missing key reads as "", and parsing "" throws NumberFormatException; for example,
		// readInt of an unsaved key fails instead of returning 0.
		return Integer.parseInt(readString(key));
	}

	/**
	 * Deletes every record store of the suite; a store that fails to delete is skipped, and the
	 * loop goes on.
	 */
	static void deleteAllRecords() {
		String[] names = RecordStore.listRecordStores();
		for (int i = 0; names != null && i < names.length; i++) {
			try {
				RecordStore.deleteRecordStore(names[i]);
			} catch (Exception e) {
			}
		}
	}
}
