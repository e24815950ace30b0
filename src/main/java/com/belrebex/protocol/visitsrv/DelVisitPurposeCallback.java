/*
 * Unpacks a delete-purpose response, which yields only a return code, and forwards that code to
 * the subclass's process method.
 */
package com.belrebex.protocol.visitsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class DelVisitPurposeCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode node) {
        int _ret = VisitSrvClient.__unpackDelVisitPurpose(node);
        process(_ret);
    }

    protected abstract void process(int _ret);
}
