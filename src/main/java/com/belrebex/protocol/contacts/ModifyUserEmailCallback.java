/*
 * Unpacks only a return code from the response through ContactsClient and passes it straight to
 * the subclass's process.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class ModifyUserEmailCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode __rsp)
	{
		int __ret = ContactsClient.__unpackModifyUserEmail(__rsp);

		process(__ret);
	}

	protected abstract void process(int code);
}
