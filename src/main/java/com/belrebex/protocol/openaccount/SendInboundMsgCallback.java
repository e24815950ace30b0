/*
 * Decodes a sendInboundMsg reply whose two long outputs come back through LongHolder objects, then
 * unwraps both and passes them to process after the status code.
 */
package com.belrebex.protocol.openaccount;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * Hands the sendInboundMsg reply to process: the result code, then afterId, then afterTime.
 */
public abstract class SendInboundMsgCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode node) {
        LongHolder afterId = new LongHolder();
        LongHolder afterTime = new LongHolder();
        int __ret = IcOpenAccountClient.__unpackSendInboundMsg(node, afterId, afterTime);
        // The holders are unwrapped here, so process gets plain longs; it should check the code
        // before it relies on either value.
        process(__ret, afterId.getValue(), afterTime.getValue());
    }

    protected abstract void process(int code, long afterId, long afterTime);
}
