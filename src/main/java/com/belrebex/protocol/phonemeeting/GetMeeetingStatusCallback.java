/*
 * Handles a meeting-status response: an IntHolder goes with the node to
 * PhoneMeetingClient.__unpackGetMeeetingStatus. process receives the returned result code and the
 * holder's int as the status.
 */
package com.belrebex.protocol.phonemeeting;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetMeeetingStatusCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode node) {
        IntHolder status = new IntHolder();
        int result = PhoneMeetingClient.__unpackGetMeeetingStatus(node, status);
        process(result, status.getValue());
    }

    /**
     * 获取当前会议状态接口
     */
    protected abstract void process(int result, int status);
}
