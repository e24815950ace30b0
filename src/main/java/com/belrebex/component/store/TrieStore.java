/*
 * Builds a character trie over RecordStore records mapping words in names to long values held by a
 * Resolver. put reads a name from last character to first, lowercases ASCII capitals, skips
 * ignored characters and ends a word at each separator, storing each word reversed as a path from
 * the root closed by a key-0 node whose child is the resolver's handle. locate walks a reversed
 * key path to its prefix node and down to the first terminator; repeated resolve calls then return
 * values one by one, moving on to later terminators under that prefix until they return -1.
 */
package com.belrebex.component.store;

import java.util.LinkedList;

public class TrieStore extends RecordStore {

	protected Resolver resolver;

	public boolean open(String fileName, Resolver resolver) {
		this.resolver = resolver;
		return super.open(fileName);
	}

	public boolean put(long value, String keyName) {
		// For "ab,c": 'c' is added under root, ',' closes it with a key-0 node, then 'b' and 'a'
		// form a second path closed by the end of the name. A separator while still at root adds
		// nothing, so runs of separators make no empty words.
		int startPoint = 0;
		int ch = 0;
		int pos = keyName.length() - 1;
		Record parent = root;
		RecordCursor cursor = new RecordCursor(0);
		while (pos >= -1) {
			if (pos >= 0) {
				ch = keyName.charAt(pos);
				// ASCII 'A'..'Z' (65..90) become lowercase by adding 32.
				if (ch >= 65 && ch <= 90) {
					ch += 32;
					ch = (char) ch;
				}
			} else {
				// pos -1 yields ch 0, which charType marks as a separator, so the last word is
				// closed.
				ch = 0;
			}
			pos--;
			int category = charType((char) ch);
			if (category == 0) {
				continue;
			}
			short key = (short) ch;
			if (category == -1) {
				if (parent != root)
					key = 0;
				else
					continue;
			}
			Record record = find(key, parent, cursor);
			if (record == null) {
				// The second argument is the parent index that resolve climbs back through; the
				// new node becomes parent's first child.
				record = new Record(key, startPoint);
				int current = append(record);
				parent.setChild(current);
				setRecord(startPoint, parent);
				cursor.set(current);
			} else if (record.getKey() != key) {
				Record node = new Record(key, startPoint);
				if (record.getKey() == 0) {
					// 新节点占用终止节点的位置, 终止节点移到其后
					node.setNext(append(record));
					setRecord(cursor.get(), node);
				} else {
					// 增加分支节点
					int current = append(node);
					record.setNext(current);
					setRecord(cursor.get(), record);
					cursor.set(current);
				}
				record = node;
			}
			// The node just matched or created becomes the parent index for the next character.
			startPoint = cursor.get();
			if (key == 0) { // 建立键区
				int oldValue = record.getChild();
				// The resolver merges value into what the terminator already holds; the record is
				// rewritten only if the handle changes, and the next word starts again from root.
				int newValue = resolver.store(value, oldValue);
				if (newValue != oldValue) {
					record.setChild(newValue);
					setRecord(startPoint, record);
				}
				parent = root;
				startPoint = 0;
			} else {
				parent = record;
			}
		}
		return true;
	}

	/**
	 * Keys are taken from the end of the list, matching put's reversed storage, and each must
	 * match exactly. prefix becomes the last matched node; first children are then followed to a
	 * terminator, whose index becomes leaf and whose child the value handle. A broken child link
	 * sets prefix to -1.
	 */
	public boolean locate(KeyPath path) {
		if (path.getKeys() == null || path.getKeys().size() == 0)
			return false;
		LinkedList<Integer> seq = path.getKeys();
		int sub = seq.size() - 1;
		RecordCursor cursor = new RecordCursor(0);
		Record record = root;
		while (sub >= 0) {
			short key = (short) (int) seq.get(sub);
			sub--;
			record = find(key, record, cursor);
			if (record == null || record.getKey() != key)
				return false;
		}
		int index = cursor.get();
		path.setPrefix(index);

		while (true) {
			if (record.getKey() == 0) {
				path.setLeaf(index);
				path.setValue(record.getChild());
				return true;
			}
			index = record.getChild();
			record = getRecord(index);
			if (record == null) {
				path.setPrefix(-1);
				break;
			}
		}
		return false;
	}

	/**
	 * While the value handle is non-negative, each call returns the resolver's value and advances
	 * to the next handle. When a chain runs out it moves from leaf to the next sibling, climbing
	 * through parents when there is none, and descends first children to the next terminator; it
	 * returns -1 with prefix -1 once the climb reaches the prefix node.
	 */
	public long resolve(KeyPath path) {
		if (path.getValue() >= 0) {
			ResolveResult result = resolver.lookup(path.getValue());
			if (result != null) {
				path.setValue(result.getNext());
				return result.getValue();
			}
			path.setValue(-1);
		}
		int point = path.getLeaf();
		while (point != path.getPrefix()) {
			Record record = getRecord(point);
			if (record == null)
				break;
			int cursor = record.getNext();
			if (cursor < 0) {
				point = record.getParent();
				continue;
			}
			record = getRecord(cursor);
			if (record != null) {
				while (record.getKey() != 0) {
					point = record.getChild();
					cursor = point;
					record = getRecord(point);
					if (record == null)
						break;
				}
				if (record != null) {
					path.setLeaf(cursor);
					path.setValue(record.getChild());
					return resolve(path);
				}
			}
			break;
		}
		path.setPrefix(-1);
		return -1;
	}

}
