/*
 * Bridges a raw response to subclasses: __process creates an empty ShortCutGroup list and hands it
 * with the response to HomepageServiceClient.__unpackGetDefaultGroups, then passes the returned
 * code and that same non-null list to process.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetDefaultGroupsCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode reqOpt) {
        ArrayList<ShortCutGroup> result = new ArrayList<ShortCutGroup>();
        int code = HomepageServiceClient.__unpackGetDefaultGroups(reqOpt, result);
        process(code,result);
    }

    protected abstract void process(int code,ArrayList<ShortCutGroup> result);

}
