/*
 * Handles a cancel-mute response: one empty phone list goes with the node to
 * PhoneMeetingClient.__unpackCancelMute. process receives the returned result code and that list
 * as the unpack call left it.
 */
package com.belrebex.protocol.phonemeeting;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class CancelMuteCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode node) {
        ArrayList<String> phones = new ArrayList<>();
        int result = PhoneMeetingClient.__unpackCancelMute(node, phones);
        process(result,phones);
    }

    /**
     * 取消麦克风状态回调
     */
    protected abstract void process(int result, java.util.ArrayList<String> phones);
}
