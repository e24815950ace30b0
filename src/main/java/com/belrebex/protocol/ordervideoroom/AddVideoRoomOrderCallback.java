/*
 * Passes an asynchronous addVideoRoomOrder reply to a subclass: __process decodes it through
 * OrderVideoRoomClient into a new LongHolder, then calls process with the status and the decoded
 * order id.
 */
package com.belrebex.protocol.ordervideoroom;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class AddVideoRoomOrderCallback implements ResponseProcessor {
    @SuppressWarnings("unchecked")
	@Override
    public void __process(ResponseNode response) {
        LongHolder orderId = new LongHolder();
        int ret = OrderVideoRoomClient.__unpackAddVideoRoomOrder(response, orderId);
        process(ret, orderId.getValue());
    }
    
    protected abstract void process(int ret, long orderId);
}
