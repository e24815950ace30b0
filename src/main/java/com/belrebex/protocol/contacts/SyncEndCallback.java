/*
 * Passes the code that ContactsClient.__unpackSyncEnd decodes from the reply straight to the
 * subclass's process.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class SyncEndCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode __rsp)
	{
		process(ContactsClient.__unpackSyncEnd(__rsp));
	}

	protected abstract void process(int code);
}
