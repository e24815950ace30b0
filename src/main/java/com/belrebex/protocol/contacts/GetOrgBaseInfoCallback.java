/*
 * Gives ContactsClient.__unpackGetOrgBaseInfo an empty OrgBaseInfo to fill, then hands its int
 * result and that object to the subclass's process.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetOrgBaseInfoCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode response)
    {
        OrgBaseInfo orgBaseInfo = new OrgBaseInfo();
        process(ContactsClient.__unpackGetOrgBaseInfo(response, orgBaseInfo), orgBaseInfo);
    }
    
    protected abstract void process(int code, OrgBaseInfo orgBaseInfo);
}
