/*
 * Decodes a getRecentContacts response through UserStorageCenterClient into a new TreeMap from
 * long keys to lists of StorageUser, plus a stamp holder, then passes the return code, that map
 * and the unwrapped rcStamp to the subclass's process.
 */
package com.belrebex.protocol.userstoragecenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;
import java.util.TreeMap;

abstract public class GetRecentContactsCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode rsp) {
		TreeMap<Long, ArrayList<StorageUser>> contactList = new TreeMap<Long, ArrayList<StorageUser>>();
		LongHolder rcStamp = new LongHolder();

		int ret = UserStorageCenterClient.__unpackGetRecentContacts(rsp,
				contactList, rcStamp);

		process(ret, contactList, rcStamp.getValue());
	}

	protected abstract void process(int ret,
			TreeMap<Long, ArrayList<StorageUser>> contactList, long rcStamp);
}
