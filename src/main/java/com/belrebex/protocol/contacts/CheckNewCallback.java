/*
 * Turns a check-new response into four fresh Long-keyed TreeMaps that
 * ContactsClient.__unpackCheckNew fills, and passes its int result and the maps to the abstract
 * process. Because the maps are TreeMaps, subclasses iterate them in ascending key order.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class CheckNewCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode response)
    {
        java.util.TreeMap<Long, Integer> new1 = new java.util.TreeMap<Long, Integer>();
        java.util.TreeMap<Long, Long> new2 = new java.util.TreeMap<Long, Long>();
        java.util.TreeMap<Long, Long> new3 = new java.util.TreeMap<Long, Long>();
        java.util.TreeMap<Long, com.belrebex.protocol.contacts.OrgConfVo> new4 = new java.util.TreeMap<Long, com.belrebex.protocol.contacts.OrgConfVo>();
        // process receives these same map instances whatever code comes back, so what they hold on
        // a given code depends entirely on the unpack call.
        process(ContactsClient.__unpackCheckNew(response, new1, new2, new3, new4), new1, new2, new3, new4);
    }
    
    protected abstract void process(int code, java.util.TreeMap<Long, Integer> new1, java.util.TreeMap<Long, Long> new2, java.util.TreeMap<Long, Long> new3, java.util.TreeMap<Long, com.belrebex.protocol.contacts.OrgConfVo> new4);
}
