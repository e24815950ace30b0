/*
 * Creates a fresh AdminCacheInfo for each response, has OrgAdminClient.__unpackGetOrgAdminByMobile
 * fill it, and passes the code and the object to process.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetOrgAdminByMobileCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode node) {
		AdminCacheInfo mobileInfo = new AdminCacheInfo();
		process(OrgAdminClient.__unpackGetOrgAdminByMobile(node, mobileInfo),mobileInfo);
	}
	protected abstract void process(int receive,AdminCacheInfo mobileInfo);
}
