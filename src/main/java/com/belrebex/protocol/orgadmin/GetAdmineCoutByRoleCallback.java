/*
 * Decodes the response through OrgAdminClient.__unpackGetAdmineCoutByRole into an IntHolder, then
 * passes the returned code and the holder's value, read after decoding, to process.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetAdmineCoutByRoleCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode node) {
		IntHolder cost = new IntHolder();
		process(OrgAdminClient.__unpackGetAdmineCoutByRole(node, cost),cost.getValue());
	}
	protected abstract void process(int receive,int cost);
}
