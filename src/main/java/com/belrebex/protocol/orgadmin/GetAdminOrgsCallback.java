/*
 * For each response, fills a new id list through OrgAdminClient.__unpackGetAdminOrgs and gives
 * process the returned code together with that list.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetAdminOrgsCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode node) {
		ArrayList<Long> orgIds = new ArrayList<Long>();
		process(OrgAdminClient.__unpackGetAdminOrgs(node, orgIds),orgIds);
	}
	protected abstract void process(int receive,ArrayList<Long> orgIds);
}
