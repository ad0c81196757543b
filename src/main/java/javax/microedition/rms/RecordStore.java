/*
 * Keeps each record store wholly in memory as a list of byte arrays, and writes it back by
 * rewriting its file after every addRecord or setRecord. openRecordStore caches one instance per
 * name with an open count, so repeated opens share the same records until the last close removes
 * the store from the cache. Every access locks the class object, so operations on different stores
 * also wait for each other. Record id n is list index n-1, and records are never deleted, so ids
 * stay stable.
 */
package javax.microedition.rms;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.lcdui.CwaActivity;

/**
 * MIDP record store kept in one file per store in the app's private files directory. Record ids
 * are 1, 2, 3... in addRecord order; the file is rewritten on every change.
 */
public class RecordStore {
	/**
	 * Stores currently open, by name; an entry stays while its openCount is above zero.
	 */
	private static final Map<String, RecordStore> openStores = new HashMap<String, RecordStore>();

	private final String name;
	private final File file;
	private final ArrayList<byte[]> records = new ArrayList<byte[]>();
	/**
	 * Counts opens not yet matched by closeRecordStore; guarded by the class lock.
	 */
	private int openCount;

	private RecordStore(String name, File file) {
		this.name = name;
		this.file = file;
	}

	public static synchronized RecordStore openRecordStore(String recordStoreName,
			boolean createIfNecessary) throws IOException {
		RecordStore rs = openStores.get(recordStoreName);
		if (rs == null) {
			// The store name becomes part of the file name, so it must form a valid file name.
			File file = new File(CwaActivity.getContextInstance().getFilesDir(), "rms_" + recordStoreName);
			rs = new RecordStore(recordStoreName, file);
			// An existing file is loaded; a missing one is created empty only when asked, and
			// otherwise the open fails.
			if (file.exists()) {
				rs.load();
			} else if (createIfNecessary) {
				// Writes a record count of 0, so the file exists before the store is used.
				rs.save();
			} else {
				throw new IOException("record store not found: " + recordStoreName);
			}
			// Cached only after loading or creating succeeds, so a failed open leaves no entry.
			openStores.put(recordStoreName, rs);
		}
		// Every open, first or repeated, raises the count that closeRecordStore lowers.
		rs.openCount++;
		return rs;
	}

	public int getNumRecords() {
		// The class lock matches the one taken by the synchronized static openRecordStore.
		synchronized (RecordStore.class) {
			return records.size();
		}
	}

	public int addRecord(byte[] data, int offset, int numBytes) throws IOException {
		synchronized (RecordStore.class) {
			records.add(copy(data, offset, numBytes));
			// Written before the id is returned; if save throws, the record stays in memory and
			// the exception reaches the caller.
			save();
			// The new id is the new size, so adding to a store with 2 records returns 3.
			return records.size();
		}
	}

	public void setRecord(int recordId, byte[] newData, int offset, int numBytes) throws IOException {
		synchronized (RecordStore.class) {
			checkId(recordId);
			// Id 1 is list index 0.
			records.set(recordId - 1, copy(newData, offset, numBytes));
			save();
		}
	}

	/** A copy of the record; null if it holds no data. */
	public byte[] getRecord(int recordId) {
		synchronized (RecordStore.class) {
			checkId(recordId);
			byte[] r = records.get(recordId - 1);
			// An empty record returns null rather than a zero-length array; other records are
			// returned as copies, so callers cannot change the stored bytes.
			return r.length == 0 ? null : r.clone();
		}
	}

	public void closeRecordStore() {
		synchronized (RecordStore.class) {
			// At zero the store leaves the cache, and a later open reloads it from the file.
			if (--openCount <= 0) {
				openStores.remove(name);
			}
		}
	}

	private void checkId(int recordId) {
		// Valid ids run from 1 to getNumRecords; 0 or anything higher throws.
		if (recordId < 1 || recordId > records.size()) {
			throw new IllegalArgumentException("invalid record id " + recordId + " in " + name);
		}
	}

	private static byte[] copy(byte[] data, int offset, int numBytes) {
		// With numBytes 0 the source array is never read, so it may then be null.
		byte[] r = new byte[numBytes];
		if (numBytes > 0) {
			System.arraycopy(data, offset, r, 0, numBytes);
		}
		return r;
	}

	/** File format: record count, then each record as length and bytes. */
	private void load() throws IOException {
		DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
		try {
			// Reads the count, then each record's length and bytes, in the order save writes them.
			int n = in.readInt();
			for (int i = 0; i < n; i++) {
				byte[] r = new byte[in.readInt()];
				in.readFully(r);
				records.add(r);
			}
		} finally {
			in.close();
		}
	}

	private void save() throws IOException {
		// FileOutputStream truncates the file, so each save writes the whole store anew.
		DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
		try {
			out.writeInt(records.size());
			for (byte[] r : records) {
				out.writeInt(r.length);
				out.write(r);
			}
		} finally {
			out.close();
		}
	}
}
