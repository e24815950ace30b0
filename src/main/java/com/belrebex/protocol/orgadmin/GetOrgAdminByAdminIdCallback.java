/*
 * Creates one AdminCacheInfo per response, lets OrgAdminClient.__unpackGetOrgAdminByAdminId fill
 * it, and passes the returned code with that object to process.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetOrgAdminByAdminIdCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode node) {
		AdminCacheInfo Info = new AdminCacheInfo();
		process(OrgAdminClient.__unpackGetOrgAdminByAdminId(node, Info),Info);
	}
	protected abstract void process(int receive,AdminCacheInfo Info);
}
