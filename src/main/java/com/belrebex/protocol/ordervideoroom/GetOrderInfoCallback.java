/*
 * Passes an asynchronous getOrderInfo reply to a subclass: __process decodes into a newly built
 * OrderRoomInfo through OrderVideoRoomClient and calls process with the status and that object.
 */
package com.belrebex.protocol.ordervideoroom;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.videoroomstruct.OrderRoomInfo;

public abstract class GetOrderInfoCallback implements ResponseProcessor {
    @SuppressWarnings("unchecked")
	@Override
    public void __process(ResponseNode response) {
        OrderRoomInfo order = new OrderRoomInfo();
        int ret = OrderVideoRoomClient.__unpackGetOrderInfo(response, order);
        process(ret, order);
    }
    
    protected abstract void process(int ret, OrderRoomInfo order);
}
