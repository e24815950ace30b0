/*
 * Callback for async uploadContacts: it decodes the node with the same static unpack as the
 * synchronous call and passes only the resulting code to process.
 */
package com.belrebex.protocol.contactsmatching;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class UploadContactsCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode __node)
	{
		int __retcode = ContactsMatchingClient.__unpackUploadContacts(__node);

		process(__retcode);
	}

	abstract protected void process(
			int retcode );
}
