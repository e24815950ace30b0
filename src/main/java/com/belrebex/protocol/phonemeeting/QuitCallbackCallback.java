/*
 * Reduces a member-quit response to the int returned by PhoneMeetingClient.__unpackQuitCallback,
 * which goes unchanged to the subclass's process.
 */
package com.belrebex.protocol.phonemeeting;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class QuitCallbackCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode node) {
        int result = PhoneMeetingClient.__unpackQuitCallback(node);
        process(result);
    }

    /**
     * 成员退出会议回调
     */
    protected abstract void process(int result);
}
