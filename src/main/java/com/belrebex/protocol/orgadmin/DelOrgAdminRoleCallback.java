/*
 * Hands each response to ClientOrgAdminClient.__unpackDelOrgAdminRole and passes its code (the
 * retcode, -90006, or the service result) to process.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class DelOrgAdminRoleCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode node) {
		process(ClientOrgAdminClient.__unpackDelOrgAdminRole(node));
	}
	protected abstract void process(int receive);
}
