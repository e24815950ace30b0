/*
 * Has ContactsClient.__unpackGetOrgsName fill a Long-to-String TreeMap, then passes its int result
 * and the map, whose keys iterate in ascending order, to the subclass's process.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetOrgsNameCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode response)
    {
        java.util.TreeMap<Long, String> companys = new java.util.TreeMap<Long, String>();
        process(ContactsClient.__unpackGetOrgsName(response, companys), companys);
    }
    
    protected abstract void process(int code, java.util.TreeMap<Long, String> companys);
}
