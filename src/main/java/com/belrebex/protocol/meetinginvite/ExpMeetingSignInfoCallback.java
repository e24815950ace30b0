/*
 * Decodes a response into an integer result and a file id string, filled into a holder during
 * unpacking, and passes both to the subclass's process method.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class ExpMeetingSignInfoCallback implements ResponseProcessor {
    protected abstract void process(int result, String fileId);

    @Override
    public void __process(ResponseNode node) {
        StringHolder fileId = new StringHolder();
        process(MeetingInviteClient.__unpackExpMeetingSignInfo(node, fileId), fileId.getValue());
    }

}
