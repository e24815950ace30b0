package com.belrebex.component.store;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A full-text index on three files: tree (a TrieStore of the words, each word stored backwards
 * so that a query matches the end of a word), node (the chains of entry ids under each word) and
 * id (the ids added, after a short header). add, with compress or without, stores every leading
 * part of each word, so a query matches anywhere in a word, its start too. search and load return
 * the ids of the entries that match. One
 * thread at a time reads or writes the files: the index itself is the lock, also for KeyPath.
 */
public class UbsIndex {
	private static final short MAGIC = 257;
	private static final int HEADER = 6;
	private static final int NODE_SIZE = 12;

	private final TrieStore tree = new TrieStore();
	private RandomAccessFile nodes;
	private RandomAccessFile ids;
	private int nodeCount;
	private int type;
	private volatile boolean cancelled;
	private boolean opened;
	private boolean storeFailed;

	private final Resolver resolver = new Resolver() {
		@Override
		public int store(long value, int head) {
			try {
				int index = nodeCount;
				nodes.seek(HEADER + (long) index * NODE_SIZE);
				nodes.writeLong(value);
				nodes.writeInt(head);
				nodeCount++;
				nodes.seek(2);
				nodes.writeInt(nodeCount);
				return index;
			} catch (IOException e) {
				storeFailed = true;
				return head;
			}
		}

		@Override
		public ResolveResult lookup(int index) {
			if (index < 0 || index >= nodeCount)
				return null;
			try {
				nodes.seek(HEADER + (long) index * NODE_SIZE);
				long value = nodes.readLong();
				return new ResolveResult(value, nodes.readInt());
			} catch (IOException e) {
				return null;
			}
		}
	};

	public synchronized boolean open(String idFile, String treeFile, String nodeFile, int type) {
		close();
		this.type = type;
		try {
			ids = openCounted(idFile);
			nodes = openCounted(nodeFile);
			nodes.seek(2);
			nodeCount = nodes.readInt();
		} catch (IOException e) {
			close();
			return false;
		}
		if (!tree.open(treeFile, resolver)) {
			close();
			return false;
		}
		tree.loadCache();
		opened = true;
		cancelled = false;
		return true;
	}

	/** Opens a file that starts with the magic and a count, writing them into a new file. */
	private static RandomAccessFile openCounted(String path) throws IOException {
		RandomAccessFile file = new RandomAccessFile(path, "rw");
		if (file.length() < HEADER) {
			file.setLength(0);
			file.writeShort(MAGIC);
			file.writeInt(0);
		} else {
			file.seek(0);
			if (file.readShort() != MAGIC) {
				file.close();
				throw new IOException("not an index file: " + path);
			}
		}
		return file;
	}

	public int getType() {
		return type;
	}

	public boolean isValid() {
		return opened && !cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	public boolean add(long entryId, String content) {
		return add(entryId, content, false);
	}

	public synchronized boolean add(long entryId, String content, boolean compress) {
		if (!isValid() || content == null)
			return false;
		try {
			ids.seek(2);
			int count = ids.readInt();
			ids.seek(HEADER + (long) count * 8);
			ids.writeLong(entryId);
			ids.seek(2);
			ids.writeInt(count + 1);
		} catch (IOException e) {
			return false;
		}
		storeFailed = false;
		int start = 0;
		for (int i = 0; i <= content.length(); i++) {
			if (i == content.length() || RecordStore.charType(content.charAt(i)) == -1) {
				for (int end = start + 1; end <= i; end++)
					tree.put(entryId, content.substring(start, end));
				start = i + 1;
			}
		}
		return !storeFailed;
	}

	/** Writes the tree kept in memory to its file; adding goes on after it. */
	public synchronized void commit() {
		if (!opened)
			return;
		tree.sync();
		tree.loadCache();
	}

	public void finishBuild() {
		commit();
	}

	public synchronized KeyPath search(String query) {
		if (!opened)
			return null;
		return new KeyPath(query).bind(tree, this);
	}

	public KeyPath load(String query) {
		return search(query);
	}

	public synchronized void close() {
		if (opened)
			tree.sync();
		tree.close();
		try {
			if (nodes != null)
				nodes.close();
			if (ids != null)
				ids.close();
		} catch (IOException e) {
			// closing anyway
		}
		nodes = null;
		ids = null;
		opened = false;
	}
}
