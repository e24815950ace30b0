/*
 * Decodes a response into an integer result and a single MeetingInviteInfo, then passes both to
 * the subclass's process method.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetMeetingInviteDetailCallback implements ResponseProcessor {
    protected abstract void process(int result, MeetingInviteInfo invite);

    @Override
    public void __process(ResponseNode node) {
        // A fresh object is passed in for the unpacker to populate.
        MeetingInviteInfo invite = new MeetingInviteInfo();
        process(MeetingInviteClient.__unpackGetMeetingInviteDetail(node, invite), invite);
    }

}
