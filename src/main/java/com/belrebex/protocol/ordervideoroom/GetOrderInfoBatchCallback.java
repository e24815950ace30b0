/*
 * Passes an asynchronous getOrderInfoBatch reply to a subclass: __process fills a new TreeMap of
 * order id to OrderRoomInfo through OrderVideoRoomClient and calls process with the status and the
 * map.
 */
package com.belrebex.protocol.ordervideoroom;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.videoroomstruct.OrderRoomInfo;

import java.util.TreeMap;

public abstract class GetOrderInfoBatchCallback implements ResponseProcessor {
    @SuppressWarnings("unchecked")
	@Override
    public void __process(ResponseNode response) {
        // Left empty when the response retcode is nonzero.
        TreeMap<Long, OrderRoomInfo> orderMap = new TreeMap<Long, OrderRoomInfo>();
        int ret = OrderVideoRoomClient.__unpackGetOrderInfoBatch(response, orderMap);
        process(ret, orderMap);
    }
    
    protected abstract void process(int ret, TreeMap<Long, OrderRoomInfo> orderMap);
}
