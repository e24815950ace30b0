/*
 * Decodes a getOrgContactDesc response through UserStorageCenterClient into a fresh TreeMap of
 * string pairs and a stamp holder, then passes the return code, the map, which iterates in key
 * order, and the stamp to the subclass's process.
 */
package com.belrebex.protocol.userstoragecenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.TreeMap;

abstract public class GetOrgContactDescCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode rsp) {
		TreeMap<String, String> contacts = new TreeMap<String, String>();
		LongHolder contactDescStamp = new LongHolder();

		int ret = UserStorageCenterClient.__unpackGetOrgContactDesc(rsp,
				contacts, contactDescStamp);

		process(ret, contacts, contactDescStamp.getValue());
	}

	protected abstract void process(int ret,
			TreeMap<String, String> contacts, long contactDescStamp);
}
