/*
 * Lets ContactsClient.__unpackGetSelfOrgDeptIds fill a fresh list of Long values from the
 * response, then hands its int result and the list to the abstract process.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetSelfOrgDeptIdsCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode response)
    {
        ArrayList<Long> arrayList = new ArrayList<Long>();
        process(ContactsClient.__unpackGetSelfOrgDeptIds(response, arrayList), arrayList);
    }
    
    protected abstract void process(int code, ArrayList<Long> arrayList);
}
