/*
 * Has ContactsClient.__unpackGetSelfOrgDeptNames fill a Long-to-String TreeMap from the response,
 * then forwards its int result and the map to the subclass's process. Keys iterate in ascending
 * order.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetSelfOrgDeptNamesCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode response)
    {
        java.util.TreeMap<Long, String> deptNames = new java.util.TreeMap<Long, String>();
        process(ContactsClient.__unpackGetSelfOrgDeptNames(response, deptNames), deptNames);
    }
    
    protected abstract void process(int code, java.util.TreeMap<Long, String> deptNames);
}
