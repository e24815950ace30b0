/*
 * Decodes a subscribeAccount reply, which carries only a status code, and passes that code to the
 * subclass's process.
 */
package com.belrebex.protocol.openaccount;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * Hands the subscribeAccount reply to process: the result code.
 */
public abstract class SubscribeAccountCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode node) {
        int __ret = IcOpenAccountClient.__unpackSubscribeAccount(node);
        // The code is the only output, so no payload object is created.
        process(__ret);
    }

    protected abstract void process(int code);
}
