/*
 * Unpacks a response into a code and two longs, a message id and an unbadge count, and passes all
 * three to the subclass.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class SendMsgCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode requestNode) {
        LongHolder msgIdHolder = new LongHolder();
        LongHolder unbadgeCountHolder = new LongHolder();
        // Both holders are read after the unpack call returns, since arguments evaluate left to
        // right.
        this.process(GroupChatClient.__unpackSendMsg(requestNode, msgIdHolder, unbadgeCountHolder), msgIdHolder.getValue(), unbadgeCountHolder.getValue());
    }

    protected abstract void process(int code, long msgId, long unbadgeCount);
}
