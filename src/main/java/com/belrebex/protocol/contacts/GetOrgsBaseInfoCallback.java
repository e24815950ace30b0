/*
 * Lets ContactsClient.__unpackGetOrgsBaseInfo fill a fresh list of OrgBaseInfo from the response,
 * then forwards its int result and the list to the abstract process.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetOrgsBaseInfoCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode response)
    {
        ArrayList<OrgBaseInfo> orgBaseInfos = new ArrayList<OrgBaseInfo>();
        // The list is created for each response, so process never sees entries from an earlier
        // call.
        process(ContactsClient.__unpackGetOrgsBaseInfo(response, orgBaseInfos), orgBaseInfos);
    }
    
    protected abstract void process(int code, ArrayList<OrgBaseInfo> orgBaseInfos);
}
