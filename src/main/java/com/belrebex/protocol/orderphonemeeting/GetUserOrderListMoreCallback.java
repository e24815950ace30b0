/*
 * Handles an asynchronous getUserOrderListMore response: __process lets OrderPhoneMeetingClient's
 * unpacker fill a new order list and a new BooleanHolder, then passes the code, the orders and the
 * holder's flag as a plain boolean to process.
 */
package com.belrebex.protocol.orderphonemeeting;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetUserOrderListMoreCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode responseNode) {
        ArrayList<OrderBasicInfo> orders = new ArrayList<OrderBasicInfo>();
        BooleanHolder hasMore = new BooleanHolder();

        int retcode = OrderPhoneMeetingClient.__unpackGetUserOrderListMore(responseNode, orders, hasMore);
        process(retcode, orders, hasMore.getFlag());
    }

    protected abstract void process(int retcode, ArrayList<OrderBasicInfo> orders, boolean hasMore);
}
