package com.belrebex.component.store;

import java.nio.ByteBuffer;

/**
 * A node of the trie file: its key (a char, 0 for the terminal node of a key), the index of its
 * parent, of its first child (for a terminal node: the value the Resolver stored) and of its next
 * sibling. -1 marks no child or no sibling. Stored as size() bytes, big-endian like RecordStore's
 * header.
 */
public class Record {
	private short key;
	private int parent;
	private int child = -1;
	private int next = -1;

	public Record() {
	}

	public Record(short key, int parent) {
		this.key = key;
		this.parent = parent;
	}

	public static int size() {
		return 14;
	}

	public byte[] toBytes() {
		return ByteBuffer.allocate(size()).putShort(key).putInt(parent).putInt(child).putInt(next).array();
	}

	public void fromBytes(byte[] bytes) {
		ByteBuffer buf = ByteBuffer.wrap(bytes);
		key = buf.getShort();
		parent = buf.getInt();
		child = buf.getInt();
		next = buf.getInt();
	}

	public short getKey() {
		return key;
	}

	public int getParent() {
		return parent;
	}

	public int getChild() {
		return child;
	}

	public void setChild(int child) {
		this.child = child;
	}

	public int getNext() {
		return next;
	}

	public void setNext(int next) {
		this.next = next;
	}
}
