/*
 * Gives process the code from OrgAdminClient.__unpackGetOrgAdminByMainStatus along with the
 * AdminCacheInfo it filled, which is created fresh for each response.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetOrgAdminByMainStatusCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode node) {
		AdminCacheInfo status = new AdminCacheInfo();
		process(OrgAdminClient.__unpackGetOrgAdminByMainStatus(node, status),status);
	}
	protected abstract void process(int receive,AdminCacheInfo status);
}
