/*
 * Keeps the high score as text in record 1 of one record store, which is opened, and created if
 * absent, then closed around each read or write. Any RecordStoreException reads as 0 or drops the
 * write.
 */
package pack;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class ScoreStore {

	private static final String STORE_NAME = "HalloweenDarkRideScore";

	// The stored high score, 0 when none is stored
	final int readScore() {
		try {
			RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
			try {
				if (store.getNumRecords() == 0) return 0;
				// A record that is not a decimal integer raises NumberFormatException, which this
				// catch does not turn into 0.
				return Integer.parseInt(new String(store.getRecord(1)));
			} finally {
				store.closeRecordStore();
			}
		} catch (RecordStoreException e) {
			return 0;
		}
	}

	final void createScore(String score) {
		saveScore(score);
	}

	// Stores the first record, or replaces it once there is one
	final void saveScore(String score) {
		try {
			RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
			try {
				byte[] data = score.getBytes();
				// A new store numbers its first record 1, which readScore then reads.
				if (store.getNumRecords() == 0) store.addRecord(data, 0, data.length);
				else store.setRecord(1, data, 0, data.length);
			} finally {
				store.closeRecordStore();
			}
		} catch (RecordStoreException e) {
		}
	}
}
