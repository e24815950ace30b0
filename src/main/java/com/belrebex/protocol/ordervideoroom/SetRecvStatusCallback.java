/*
 * Turns an asynchronous setRecvStatus reply into a status code: __process decodes it with
 * OrderVideoRoomClient.__unpackSetRecvStatus and passes the result to the subclass's process.
 */
package com.belrebex.protocol.ordervideoroom;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class SetRecvStatusCallback implements ResponseProcessor {
    @SuppressWarnings("unchecked")
	@Override
    public void __process(ResponseNode response) {
        int ret = OrderVideoRoomClient.__unpackSetRecvStatus(response);
        process(ret);
    }
    
    protected abstract void process(int ret);
}
