/*
 * Decodes each response with OrgAdminClient.__unpackGetOrgAdminByRole into a TreeMap built for
 * that call, so entries never carry over between responses, then passes the code and map to
 * process.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;
import java.util.TreeMap;

public abstract class GetOrgAdminByRoleCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode node) {
		TreeMap<Long,ArrayList<AdminCacheInfo>> Info = new TreeMap<Long,ArrayList<AdminCacheInfo>>();
		process(OrgAdminClient.__unpackGetOrgAdminByRole(node, Info),Info);
	}
	protected abstract void process(int receive,TreeMap<Long,ArrayList<AdminCacheInfo>> Info);
}
