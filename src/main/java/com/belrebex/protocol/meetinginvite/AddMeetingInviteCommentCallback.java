/*
 * Decodes a response into an integer result and a comment id, then passes both to the subclass's
 * process method.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class AddMeetingInviteCommentCallback implements ResponseProcessor {
    protected abstract void process(int result, long commentId);

    @Override
    public void __process(ResponseNode node) {
        LongHolder commentId = new LongHolder();
        // Java evaluates arguments left to right, so the unpack call runs before getValue reads
        // the holder.
        process(MeetingInviteClient.__unpackAddMeetingInviteComment(node, commentId), commentId.getValue());
    }

}
