/*
 * For each response node, calls OrgAdminClient.__unpackDelOrgAdmin and hands the int it returns to
 * the subclass's process.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class DelOrgAdminCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode node) {
		process(OrgAdminClient.__unpackDelOrgAdmin(node));
	}
	protected abstract void process(int receive);
}
