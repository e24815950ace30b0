/*
 * Decodes a get-visit response into a return code and a VisitFullInfo, and hands both to the
 * subclass's process method.
 */
package com.belrebex.protocol.visitsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.visitsrvstruct.VisitFullInfo;

public abstract class GetVisitCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode node) {
        // A fresh VisitFullInfo per response; process gets it even when _ret reports a failure.
        VisitFullInfo _h_visitInfo = new VisitFullInfo();
        int _ret = VisitSrvClient.__unpackGetVisit(node, _h_visitInfo);
        process(_ret, _h_visitInfo);
    }

    protected abstract void process(int _ret, VisitFullInfo visitInfo);
}
