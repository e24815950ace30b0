package com.belrebex.component.store;

/** A record index that find() hands back: the last record it visited. */
public class RecordCursor {
	private int index;

	public RecordCursor(int index) {
		this.index = index;
	}

	public int get() {
		return index;
	}

	public void set(int index) {
		this.index = index;
	}
}
