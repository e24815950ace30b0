/*
 * Decodes an add-visit response into a return code, the new visit id and a needs-approval flag,
 * and hands all three to the subclass's process method.
 */
package com.belrebex.protocol.visitsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class AddVisitCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode node) {
        LongHolder _h_visitId = new LongHolder();
        BooleanHolder _h_needApprove = new BooleanHolder();
        int _ret = VisitSrvClient.__unpackAddVisit(node, _h_visitId, _h_needApprove);
        // Both holder values are forwarded regardless of _ret; process has to look at the code
        // itself.
        process(_ret, _h_visitId.getValue(), _h_needApprove.getFlag());
    }

    protected abstract void process(int _ret, long visitId, boolean needApprove);
}
