/*
 * Hands an addOrgAdmin reply to OrgAdminClient.__unpackAddOrgAdmin. The int that method returns
 * reaches subclasses through process.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class AddOrgAdminCallback implements ResponseProcessor {

	
    @Override
    public void __process(ResponseNode responseNode)
    {

        process(OrgAdminClient.__unpackAddOrgAdmin(responseNode));
    }
	
	

	protected abstract void process(int __result);
}
