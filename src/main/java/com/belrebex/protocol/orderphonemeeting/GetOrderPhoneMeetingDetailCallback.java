/*
 * Handles an asynchronous getOrderPhoneMeetingDetail response: __process hands a new OrderInfo to
 * OrderPhoneMeetingClient's unpacker to fill, then passes the code and that same object to
 * process.
 */
package com.belrebex.protocol.orderphonemeeting;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetOrderPhoneMeetingDetailCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode responseNode) {
        OrderInfo orderInfo = new OrderInfo();

        int retcode = OrderPhoneMeetingClient.__unpackGetOrderPhoneMeetingDetail(responseNode, orderInfo);
        process(retcode, orderInfo);
    }

    protected abstract void process(int retcode, OrderInfo orderInfo);
}
