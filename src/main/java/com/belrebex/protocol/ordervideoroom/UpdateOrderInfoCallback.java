/*
 * Hands an updateOrderInfo reply to OrderVideoRoomClient.__unpackUpdateOrderInfo. The int that
 * method returns reaches subclasses through process.
 */
package com.belrebex.protocol.ordervideoroom;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class UpdateOrderInfoCallback implements ResponseProcessor {

	
    @Override
    public void __process(ResponseNode responseNode)
    {

        process(OrderVideoRoomClient.__unpackUpdateOrderInfo(responseNode));
    }
	
	

	protected abstract void process(int __result);
}
