/*
 * Lets ContactsClient.__unpackGetOrgActiveUser fill a string list and a LongHolder version from
 * the response. It then passes its int result, the list and the version value to the abstract
 * process.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetOrgActiveUserCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode response)
    {
        ArrayList<String> arrayList = new ArrayList<String>();
        LongHolder version = new LongHolder();
        // Arguments are evaluated left to right, so version.getValue() sees the value the unpack
        // call just stored.
        process(ContactsClient.__unpackGetOrgActiveUser(response, arrayList, version), arrayList, version.getValue());
    }
    
    protected abstract void process(int code, ArrayList<String> arrayList, long version);
}
