/*
 * Reduces a close-meeting response to the int returned by PhoneMeetingClient.__unpackCloseMeeting
 * and hands it unchanged to the subclass's process.
 */
package com.belrebex.protocol.phonemeeting;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class CloseMeetingCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode node) {
        int result = PhoneMeetingClient.__unpackCloseMeeting(node);
        process(result);
    }

    /**
     * 关闭会议接口回调
     */
    protected abstract void process(int result);
}
