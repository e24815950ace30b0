/*
 * Reduces a join response to the int returned by PhoneMeetingClient.__unpackJoinCallback, which
 * goes unchanged to the subclass's process.
 */
package com.belrebex.protocol.phonemeeting;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class JoinCallbackCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode node) {
        int result = PhoneMeetingClient.__unpackJoinCallback(node);
        process(result);
    }

    /**
     * 加入会议回调
     */
    protected abstract void process(int result);
}
