package com.belrebex.component.store;

/** A record index that find() hands back: the last record it visited. */
public class Cursor2 {
	private int index;

	public Cursor2(int index) {
		this.index = index;
	}

	public int get() {
		return index;
	}

	public void set(int index) {
		this.index = index;
	}
}
