/*
 * Adapts a response node for a subclass: the int code returned by the matching unpack call on
 * GroupChatClient is passed to process.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class ModifyNickCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode requestNode) {
        this.process(GroupChatClient.__unpackModifyNick(requestNode));
    }

    protected abstract void process(int code);
}
