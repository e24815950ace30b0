/*
 * __process fills an empty Response through RedEnvelopesServiceClient.__unpackUnbindAccount and
 * passes the returned int and that Response to the abstract process a subclass supplies.
 */
package com.belrebex.protocol.euic;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class UnbindAccountCallback implements ResponseProcessor {
    public UnbindAccountCallback() {
    }

    @Override
    public void __process(ResponseNode node) {
        Response p1 = new Response();
        process(RedEnvelopesServiceClient.__unpackUnbindAccount(node,p1),p1);
    }

    protected abstract void process(int ret,Response p1);
}
