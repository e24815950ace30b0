package com.belrebex.component.store;

import java.util.LinkedList;

/**
 * A search in a TrieStore: the key chars of the query (lowercased, ignored chars and separators
 * left out), then where TrieStore.locate found them (prefix node, current leaf, current value
 * link) and, through resolve, the ids of the entries that hold the query, one at a time.
 */
public class KeyPath {
	private final LinkedList<Integer> keys = new LinkedList<Integer>();
	private int prefix = -1;
	private int leaf = -1;
	private int value = -1;
	private TrieStore trie;
	private Object lock = this;
	private long pending = -1;

	public KeyPath(String query) {
		if (query == null)
			return;
		for (int i = 0; i < query.length(); i++) {
			char c = Character.toLowerCase(query.charAt(i));
			if (RecordStore.charType(c) == 1)
				keys.add((int) c);
		}
	}

	/** Positions the path in trie and fetches the first id; lock guards the trie's files. */
	KeyPath bind(TrieStore trie, Object lock) {
		this.trie = trie;
		this.lock = lock;
		pending = trie.locate(this) ? trie.resolve(this) : -1;
		return this;
	}

	public LinkedList<Integer> getKeys() {
		return keys;
	}

	public int getPrefix() {
		return prefix;
	}

	public void setPrefix(int prefix) {
		this.prefix = prefix;
	}

	public int getLeaf() {
		return leaf;
	}

	public void setLeaf(int leaf) {
		this.leaf = leaf;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public boolean hasNext() {
		return pending >= 0;
	}

	public boolean isValid() {
		return hasNext();
	}

	/** The next entry id, -1 when there is none. */
	public long nextLong() {
		synchronized (lock) {
			long id = pending;
			pending = (id >= 0 && prefix >= 0) ? trie.resolve(this) : -1;
			return id;
		}
	}

	public long nextId() {
		return nextLong();
	}

	public long next() {
		return nextLong();
	}
}
