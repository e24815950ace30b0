/*
 * Reduces an EmicVoiceCallback response to the int returned by
 * PhoneMeetingClient.__unpackEmicVoiceCallback and passes it unchanged to the subclass's process.
 */
package com.belrebex.protocol.phonemeeting;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class EmicVoiceCallbackCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode node) {
        int result = PhoneMeetingClient.__unpackEmicVoiceCallback(node);
        process(result);
    }

    /**
     * 发言接口响应,看返回成功或失败
     */
    protected abstract void process(int result);
}
