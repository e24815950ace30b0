/*
 * Decodes through OrgAdminClient.__unpackGetOrgUserRole into an IntHolder, then passes the
 * returned code and the holder's value, read afterwards, to process.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetOrgUserRoleCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode node) {
		IntHolder role = new IntHolder();
		process(OrgAdminClient.__unpackGetOrgUserRole(node, role),role.getValue());
	}
	protected abstract void process(int receive,int role);
}
