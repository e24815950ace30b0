/*
 * Decodes a purpose-list response into a return code and a list of VisitPurpose entries, and hands
 * both to the subclass's process method.
 */
package com.belrebex.protocol.visitsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.visitsrvstruct.VisitPurpose;

import java.util.ArrayList;

public abstract class GetVisitPurposeListCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode node) {
        // The list starts empty, and process receives the very object given to the unpack call,
        // not a copy.
        ArrayList<VisitPurpose> _h_list = new ArrayList<VisitPurpose>();
        int _ret = VisitSrvClient.__unpackGetVisitPurposeList(node, _h_list);
        process(_ret, _h_list);
    }

    protected abstract void process(int _ret, ArrayList<VisitPurpose> list);
}
