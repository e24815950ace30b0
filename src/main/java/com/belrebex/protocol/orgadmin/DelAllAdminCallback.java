/*
 * Bridges an async response to process: __process decodes the node with
 * OrgAdminClient.__unpackDelAllAdmin and passes on the resulting int.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class DelAllAdminCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode node) {
		process(OrgAdminClient.__unpackDelAllAdmin(node));
	}
	protected abstract void process(int receive);
}
