/*
 * Receives a response node, lets MeetingInviteClient decode it into one integer result, and passes
 * that result to the subclass's process implementation.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class AcceptMeetingInviteCallback implements ResponseProcessor {
    protected abstract void process(int result);

    @Override
    public void __process(ResponseNode node) {
        process(MeetingInviteClient.__unpackAcceptMeetingInvite(node));
    }

}
