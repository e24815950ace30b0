/*
 * Turns an asynchronous modOrderPhoneMeetingDetail response into one integer: __process decodes it
 * with OrderPhoneMeetingClient's unpacker and hands the code to the subclass's process method.
 */
package com.belrebex.protocol.orderphonemeeting;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class ModOrderPhoneMeetingDetailCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode responseNode) {
        int retcode = OrderPhoneMeetingClient.__unpackModOrderPhoneMeetingDetail(responseNode);
        process(retcode);
    }

    protected abstract void process(int retcode);
}
