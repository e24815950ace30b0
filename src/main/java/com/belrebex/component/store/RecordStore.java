/*
 * Stores fixed-size records in a random-access file: a short magic of 257 at offset 0, the record
 * count at offset 2, then Record.size()-byte records, with record 0 as the root. Reads and writes
 * go straight to the file unless loadCache has pulled the records into a list; while cached,
 * setRecord and append change only the list and sync or flushCache writes it all back. Records
 * link by index through child and next fields, and find walks one parent's sibling chain; charType
 * classifies characters for subclasses that build keys.
 */
package com.belrebex.component.store;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public class RecordStore {

	// 0: ignored char, 1: key char, -1: separator
	public static int charType(char c) {
		// Examples: 'A' and '_' are key characters (inside '0'..'z'), '{' and ',' are separators,
		// U+3001 and U+FF0C are separators, and an ideograph such as U+4E2D is a key character.
		if (c == '@' || c == '.')
			return 1;
		if (c == ' ' || c == '&' || c == '(' || c == ')' || c == '+' || c == '-')
			return 0;
		if (c >= '0') {
			if (c <= 'z')
				return 1;
			if (c <= 127)
				return -1;
			if (c >= '\u3000' && c <= '\u303f')
				return -1;
			if (c >= '\uff00')
				return -1;
			return 1;
		}
		return -1;
	}

	protected int recordCount = 1;
	protected RandomAccessFile file = null;
	protected Record root = null;
	protected ArrayList<Record> cache = null;

	// record count is stored at offset 2, records start at offset 6
	protected void writeHeader() throws IOException {
		if (file == null)
			return;
		file.seek(2);
		recordCount = 1;
		FileIo.writeInt(file, recordCount);
		byte[] buffer = root.toBytes();
		file.seek(6);
		file.write(buffer);
	}

	/**
	 * A magic of -1 is treated as a new file and given 257 and a root-only header; 257 loads the
	 * count and root, writing a root-only header if the count is below 1 or the root is short; any
	 * other magic or an exception closes the file and returns false.
	 */
	public boolean open(String fileName) {
		try {
			file = new RandomAccessFile(fileName, "rw");
		} catch (FileNotFoundException e) {
			close();
			return false;
		}
		try {
			root = new Record();
			short magic = FileIo.readShort(file);
			if (magic == -1) {
				file.seek(0);
				FileIo.writeShort(file, (short) 257);
				writeHeader();
			} else if (magic == 257) {
				recordCount = FileIo.readInt(file);
				if (recordCount < 1) {
					writeHeader();
					return true;
				}
				byte[] buffer = new byte[Record.size()];
				int bytesRead = file.read(buffer);
				if (bytesRead < Record.size()) {
					writeHeader();
					return true;
				}
				root.fromBytes(buffer);
			} else {
				close();
				return false;
			}
			return true;
		} catch (Exception e) {
		}
		close();
		return false;
	}

	protected Record readRecord(int index) {
		if (file == null)
			return null;
		if (index < 0 || index >= recordCount)
			return null;
		// Record n starts at n * Record.size() + 6, so index 0 is the root just after the header.
		int pos = Record.size() * index + 6;
		try {
			file.seek(pos);
			byte[] buffer = new byte[Record.size()];
			file.read(buffer);
			Record record = new Record();
			record.fromBytes(buffer);
			return record;
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * In cache mode bounds come from the list, otherwise readRecord checks recordCount; out of
	 * range gives null either way.
	 */
	public Record getRecord(int index) {
		Record record = null;
		if (cache != null) {
			if (index < 0)
				return record;
			if (index >= cache.size())
				return null;
			record = cache.get(index);
		} else {
			record = readRecord(index);
		}
		return record;
	}

	/**
	 * Index 0 is the in-memory root, not re-read; an unreadable record stops loading, leaving a
	 * shorter list that flushCache would write back as the whole store.
	 */
	public void loadCache() {
		if (cache != null)
			return;
		cache = new ArrayList<Record>(recordCount);
		cache.add(root);
		for (int i = 1; i < recordCount; i++) {
			Record record = readRecord(i);
			if (record == null)
				return;
			cache.add(record);
		}
	}

	protected void flushCache() {
		if (file == null)
			return;
		if (cache != null) {
			if (cache.size() == 0)
				return;
			try {
				file.seek(6);
				root = cache.get(0);
				int index = 0;
				// Writes in batches of up to 100 records, so 250 cached records go out as 100, 100
				// and 50.
				do {
					int len = 100;
					if (index + len > cache.size())
						len = cache.size() - index;
					byte[] buffer = new byte[Record.size() * len];
					for (int i = 0; i < len; i++) {
						System.arraycopy(cache.get(index + i).toBytes(), 0, buffer, Record.size() * i, Record.size());
					}
					file.write(buffer);
					index += len;
				} while (index < cache.size());
				// The count is updated only after every record has been written.
				recordCount = cache.size();
				file.seek(2);
				FileIo.writeInt(file, recordCount);
			} catch (Exception e) {
			}
			// Cache mode ends here even if writing failed.
			cache = null;
		}
	}

	public boolean setRecord(int index, Record record) {
		if (file == null)
			return false;
		if (index < 0)
			return false;
		if (cache != null) {
			if (index >= cache.size())
				return false;
			cache.set(index, record);
			return true;
		}
		if (index >= recordCount)
			return false;
		int pos = Record.size() * index + 6;
		byte[] buffer = record.toBytes();
		try {
			file.seek(pos);
			file.write(buffer);
			return true;
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Returns the new record's index. Without a cache it writes the record at the end and then
	 * rewrites the count; with one it only grows the list.
	 */
	public int append(Record record) {
		if (file == null)
			return -1;
		if (cache != null) {
			int index = cache.size();
			cache.add(record);
			recordCount = cache.size();
			return index;
		}
		int pos = Record.size() * recordCount + 6;
		byte[] buffer = record.toBytes();
		try {
			file.seek(pos);
			file.write(buffer);
			int ret = recordCount;
			recordCount += 1;
			file.seek(2);
			FileIo.writeInt(file, recordCount);
			return ret;
		} catch (Exception e) {
		}
		return -1;
	}

	/**
	 * Stops on a matching key or at the chain's end and returns the last record visited, which may
	 * have another key, setting cursor to its index; with no child it returns null and cursor -1.
	 * Callers must compare the key.
	 */
	public Record find(int key, Record parent, RecordCursor cursor) {
		Record record = null;
		int previous = -1;
		for (int current = parent.getChild(); current >= 0;) {
			record = getRecord(current);
			if (record == null)
				break;
			previous = current;
			if (record.getKey() == key)
				break;
			current = record.getNext();
		}
		cursor.set(previous);
		return record;
	}

	public void close() {
		if (file != null) {
			try {
				file.close();
			} catch (Exception e) {
			}
			file = null;
		}
		cache = null;
	}

	/**
	 * Flushing the cache first means sync also leaves cache mode.
	 */
	public void sync() {
		if (cache != null)
			flushCache();
		try {
			if (file != null)
				file.getFD().sync();
		} catch (Throwable e) {
		}
	}

}
