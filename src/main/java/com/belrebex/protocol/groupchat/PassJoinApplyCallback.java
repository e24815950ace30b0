/*
 * Passes a response's unpacked code and one long value to the subclass's process.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class PassJoinApplyCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode requestNode) {
        LongHolder longHolder = new LongHolder();
        // Java evaluates arguments left to right, so the holder is read only after the unpack call
        // returns.
        this.process(GroupChatClient.__unpackPassJoinApply(requestNode, longHolder), longHolder.getValue());
    }

    protected abstract void process(int code, long id);
}
