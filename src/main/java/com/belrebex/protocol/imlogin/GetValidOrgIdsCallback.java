/*
 * Collects valid org ids into a new Long list that the unpack fills, then gives the subclass the
 * code and the list.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetValidOrgIdsCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode __node) {
        ArrayList<Long> orgIds = new ArrayList<Long>();
        // If no ids are added, process still gets an empty, non-null list.
        process(IMLoginClient.__unpackGetValidOrgIds(__node, orgIds), orgIds);
    }

    protected abstract void process(int code, ArrayList<Long> orgIds);

}
