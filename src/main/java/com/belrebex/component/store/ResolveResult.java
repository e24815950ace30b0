package com.belrebex.component.store;

/** One value of a key's value chain and the index of the next one (-1 at the end). */
public class ResolveResult {
	private final long value;
	private final int next;

	public ResolveResult(long value, int next) {
		this.value = value;
		this.next = next;
	}

	public long getValue() {
		return value;
	}

	public int getNext() {
		return next;
	}
}
