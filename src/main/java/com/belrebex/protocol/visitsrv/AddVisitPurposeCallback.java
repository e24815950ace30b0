/*
 * Decodes an add-purpose response node into a return code and a purpose id, and passes both to the
 * subclass's process method.
 */
package com.belrebex.protocol.visitsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class AddVisitPurposeCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode node) {
        LongHolder _h_purposeId = new LongHolder();
        int _ret = VisitSrvClient.__unpackAddVisitPurpose(node, _h_purposeId);
        // The id is passed on without any check of _ret, so process sees it whatever code came
        // back.
        process(_ret, _h_purposeId.getValue());
    }

    protected abstract void process(int _ret, long purposeId);
}
