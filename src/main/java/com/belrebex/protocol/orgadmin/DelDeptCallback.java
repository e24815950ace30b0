/*
 * Passes the int that OrgAdminClient.__unpackDelDept returns for each response node to the
 * subclass's process method.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class DelDeptCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode node) {
		process(OrgAdminClient.__unpackDelDept(node));
	}
	protected abstract void process(int receive);
}
