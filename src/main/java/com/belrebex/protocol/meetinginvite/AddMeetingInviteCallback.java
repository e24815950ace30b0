/*
 * Decodes a response node with MeetingInviteClient into an integer result and hands only that
 * value to the abstract process method.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class AddMeetingInviteCallback implements ResponseProcessor {
    protected abstract void process(int result);

    @Override
    public void __process(ResponseNode node) {
        process(MeetingInviteClient.__unpackAddMeetingInvite(node));
    }

}
