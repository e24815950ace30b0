/*
 * Turns an asynchronous set-global-status reply into a status code by decoding it with
 * VideoMeetingCenterClient.__unpackSetGlobalStatus and passing the result to the subclass's
 * process.
 */
package com.belrebex.protocol.ordervideoroom;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

// 设置全局状态
public abstract class SetGlobalStatusCallback implements ResponseProcessor {
    @SuppressWarnings("unchecked")
	@Override
    public void __process(ResponseNode response) {
        int ret = VideoMeetingCenterClient.__unpackSetGlobalStatus(response);
        process(ret);
    }
    
    protected abstract void process(int ret);
}
