/*
 * Handles an asynchronous createOrderPhoneMeeting response: __process gives
 * OrderPhoneMeetingClient's unpacker a new LongHolder to fill, then passes the code and the
 * holder's order id to the subclass's process.
 */
package com.belrebex.protocol.orderphonemeeting;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class CreateOrderPhoneMeetingCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode responseNode) {
        LongHolder orderId = new LongHolder();

        int retcode = OrderPhoneMeetingClient.__unpackCreateOrderPhoneMeeting(responseNode, orderId);
        process(retcode, orderId.getValue());
    }

    protected abstract void process(int retcode, long orderId);
}
