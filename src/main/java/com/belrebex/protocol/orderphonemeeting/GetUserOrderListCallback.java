/*
 * Handles an asynchronous getUserOrderList response: __process lets OrderPhoneMeetingClient's
 * unpacker fill three lists of OrderBasicInfo, then passes the code and all three lists to the
 * subclass's process.
 */
package com.belrebex.protocol.orderphonemeeting;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetUserOrderListCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode responseNode) {
        // Each response gets its own new lists, so nothing from an earlier response carries over.
        ArrayList<OrderBasicInfo> orders = new ArrayList<OrderBasicInfo>();
        ArrayList<OrderBasicInfo> prevOrders = new ArrayList<OrderBasicInfo>();
        ArrayList<OrderBasicInfo> laterOrders = new ArrayList<OrderBasicInfo>();

        int retcode = OrderPhoneMeetingClient.__unpackGetUserOrderList(responseNode, orders, prevOrders, laterOrders);
        process(retcode, orders, prevOrders, laterOrders);
    }

    protected abstract void process(int retcode, ArrayList<OrderBasicInfo> orders, ArrayList<OrderBasicInfo> prevOrders, ArrayList<OrderBasicInfo> laterOrders);
}
