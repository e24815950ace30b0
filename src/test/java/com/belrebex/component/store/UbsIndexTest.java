/*
 * Checks the on-disk search index from write to reopen. A fresh index is opened on three files in
 * a temporary folder, entries are added and committed, and the index is closed and opened again.
 * Searches are then run against the reopened files, and each result path is drained into a set of
 * ids.
 */
package com.belrebex.component.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

/** The search index behind the contact, group and message searches, on its three files. */
public class UbsIndexTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Opens the index on files in the temporary folder, which is emptied for each test.
	 */
	private UbsIndex open() {
		File dir = folder.getRoot();
		UbsIndex index = new UbsIndex();
		assertTrue(index.open(new File(dir, "id.ubs").getPath(), new File(dir, "tree.ubs").getPath(),
				new File(dir, "node.ubs").getPath(), 1));
		return index;
	}

	/**
	 * Drains the path into a sorted set, so the assertions ignore the order the ids come back in
	 * and any id found twice.
	 */
	private static Set<Long> ids(KeyPath path) {
		Set<Long> ids = new TreeSet<>();
		while (path.hasNext())
			ids.add(path.nextId());
		return ids;
	}

	@Test
	public void findsEntriesByAnyPartOfAWordCompressedOrNotAfterReopening() {
		UbsIndex index = open();
		index.add(11L, "Zhang San|13800001111");
		index.add(22L, "li si");
		// Added with the extra flag set, and expected below to match the same way as the entries
		// without it.
		index.add(33L, "zhangwei", true);
		// Commits before closing, so the searches after reopening run only against what reached
		// the files.
		index.commit();
		index.close();

		index = open();
		// Upper-case "ZHANG" finds both "Zhang San" and "zhangwei".
		assertEquals(new TreeSet<>(Arrays.asList(11L, 33L)), ids(index.search("ZHANG")));
		// "0000" sits in the middle of the number after the "|".
		assertEquals(new TreeSet<>(Arrays.asList(11L)), ids(index.search("0000")));
		assertEquals(new TreeSet<>(Arrays.asList(22L)), ids(index.search("si")));
		assertFalse(index.search("zhao").hasNext());
		index.close();
	}
}
