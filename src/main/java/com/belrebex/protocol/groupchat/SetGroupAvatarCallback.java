/*
 * Hands the int code from the set-avatar unpack call on a response node to the subclass's process.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class SetGroupAvatarCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode requestNode) {
        this.process(GroupChatClient.__unpackSetGroupAvatar(requestNode));
    }

    protected abstract void process(int code);
}
