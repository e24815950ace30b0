/*
 * Decodes a visit-for-approval response into a return code and a VisitDetail, and hands both to
 * the subclass's process method.
 */
package com.belrebex.protocol.visitsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.visitsrvstruct.VisitDetail;

public abstract class GetVisitForApproveCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode node) {
        // A fresh VisitDetail per response; it reaches process whatever _ret is.
        VisitDetail _h_visitDetail = new VisitDetail();
        int _ret = VisitSrvClient.__unpackGetVisitForApprove(node, _h_visitDetail);
        process(_ret, _h_visitDetail);
    }

    protected abstract void process(int _ret, VisitDetail visitDetail);
}
