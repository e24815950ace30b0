/*
 * Decodes each response into a new list with ClientOrgAdminClient.__unpackGetOrgAdminByDeptRole.
 * If decoding fails after a nonzero result, process still receives the records read before the
 * failure.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetOrgAdminByDeptRoleCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode node) {
		ArrayList<AdminCacheInfo> Info = new ArrayList<AdminCacheInfo>();
		process(ClientOrgAdminClient.__unpackGetOrgAdminByDeptRole(node, Info),Info);
	}
	protected abstract void process(int receive,ArrayList<AdminCacheInfo> Info);
}
