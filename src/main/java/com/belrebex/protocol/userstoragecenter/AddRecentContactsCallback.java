/*
 * Decodes an addRecentContacts response, which carries only a return code, through
 * UserStorageCenterClient and passes that code to the subclass's process.
 */
package com.belrebex.protocol.userstoragecenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

abstract public class AddRecentContactsCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode rsp) {
		int ret = UserStorageCenterClient.__unpackAddRecentContacts(rsp);
		process(ret);
	}

	protected abstract void process(int ret);
}
