/*
 * Handles a meeting-duration response: an IntHolder is passed with the node to
 * PhoneMeetingClient.__unpackGetMeetingDuration. process then receives the returned result code
 * and the holder's int as the duration.
 */
package com.belrebex.protocol.phonemeeting;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetMeetingDurationCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode node) {
        IntHolder duration = new IntHolder();
        int result = PhoneMeetingClient.__unpackGetMeetingDuration(node, duration);
        process(result, duration.getValue());
    }

    /**
     * 获取会议时长接口
     */
    protected abstract void process(int result, int duration);
}
