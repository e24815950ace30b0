/*
 * Has ContactsClient.__unpackGetShareOrgVers fill a Long-to-String TreeMap from the response, then
 * hands its int result and the map to the subclass's process. Keys iterate in ascending order.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetShareOrgVersCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode response)
    {
        java.util.TreeMap<Long, String> vers = new java.util.TreeMap<Long, String>();
        process(ContactsClient.__unpackGetShareOrgVers(response, vers), vers);
    }
    
    protected abstract void process(int code, java.util.TreeMap<Long, String> vers);
}
