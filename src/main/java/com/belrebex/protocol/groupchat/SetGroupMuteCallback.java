/*
 * Hands the int code from the set-mute unpack call on a response node to the subclass's abstract
 * process.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class SetGroupMuteCallback implements ResponseProcessor {
        @Override
        public void __process(ResponseNode requestNode) {
            this.process(GroupChatClient.__unpackSetGroupMute(requestNode));
        }

        protected abstract void process(int code);
    }
