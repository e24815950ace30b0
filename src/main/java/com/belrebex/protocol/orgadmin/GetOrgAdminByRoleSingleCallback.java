/*
 * Fills a list created for each response through OrgAdminClient.__unpackGetOrgAdminByRoleSingle
 * and passes the returned code together with that list to the subclass's process method.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetOrgAdminByRoleSingleCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode node) {
		ArrayList<AdminCacheInfo> Info = new ArrayList<AdminCacheInfo>();
		process(OrgAdminClient.__unpackGetOrgAdminByRoleSingle(node, Info),Info);
	}
	protected abstract void process(int receive,ArrayList<AdminCacheInfo> Info);
}
