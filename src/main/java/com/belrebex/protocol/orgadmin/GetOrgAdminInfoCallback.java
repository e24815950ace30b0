/*
 * Decodes each response with ClientOrgAdminClient.__unpackGetOrgAdminInfo into a new TreeMap, then
 * passes the code and map to process. Ids whose admin list came back empty map to null.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;
import java.util.TreeMap;

public abstract class GetOrgAdminInfoCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode node) {
		TreeMap<Long,ArrayList<AdminCacheInfo>> Info = new TreeMap<Long,ArrayList<AdminCacheInfo>>();
		process(ClientOrgAdminClient.__unpackGetOrgAdminInfo(node, Info),Info);
	}
	protected abstract void process(int receive,TreeMap<Long,ArrayList<AdminCacheInfo>> Info);
}
