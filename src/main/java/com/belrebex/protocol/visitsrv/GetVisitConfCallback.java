/*
 * Decodes a visit-configuration response into a return code and a VisitConf, and hands both to the
 * subclass's process method.
 */
package com.belrebex.protocol.visitsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.visitsrvstruct.VisitConf;

public abstract class GetVisitConfCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode node) {
        // A fresh VisitConf per response; it reaches process whatever _ret is.
        VisitConf _h_visitConf = new VisitConf();
        int _ret = VisitSrvClient.__unpackGetVisitConf(node, _h_visitConf);
        process(_ret, _h_visitConf);
    }

    protected abstract void process(int _ret, VisitConf visitConf);
}
