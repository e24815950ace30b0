/*
 * Collects org info entries into a new list the unpack fills, then hands the code and the list to
 * the subclass.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetUidOrgInfoCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode __node) {
        ArrayList<UidOrgInfo> orgInfos = new ArrayList<UidOrgInfo>();
        // The list is never null; with no entries added, process gets it empty.
        process(IMLoginClient.__unpackGetUidOrgInfo(__node, orgInfos), orgInfos);
    }

    protected abstract void process(int code, ArrayList<UidOrgInfo> orgInfos);

}
