/*
 * Lets ContactsClient.__unpackCheckValidUids fill a fresh string list from the response, then
 * passes its int result and that list to the subclass's process.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class CheckValidUidsCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode response)
    {
        ArrayList<String> arrayList = new ArrayList<String>();
        // The list is new for each response, so it never carries entries over from an earlier
        // call.
        process(ContactsClient.__unpackCheckValidUids(response, arrayList), arrayList);
    }
    protected abstract void process(int code, ArrayList<String> arrayList);
}
