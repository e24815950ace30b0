/*
 * Turns a response node into an integer result through MeetingInviteClient's comment unpacker and
 * forwards it to the subclass's process method.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class AddCommentCallback implements ResponseProcessor {
    protected abstract void process(int result);

    @Override
    public void __process(ResponseNode node) {
        process(MeetingInviteClient.__unpackAddComment(node));
    }

}
