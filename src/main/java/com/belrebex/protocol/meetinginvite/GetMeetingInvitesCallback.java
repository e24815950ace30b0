/*
 * Decodes a response into an integer result and invite briefs keyed by Long, then passes both to
 * process.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.TreeMap;

public abstract class GetMeetingInvitesCallback implements ResponseProcessor {
    protected abstract void process(int result, java.util.TreeMap<Long, MeetingInviteBrief> invites);

    @Override
    public void __process(ResponseNode node) {
        // Because this is a TreeMap, the subclass iterates the briefs in ascending numeric key
        // order.
        TreeMap<Long, MeetingInviteBrief> invites = new TreeMap<Long, MeetingInviteBrief>();
        process(MeetingInviteClient.__unpackGetMeetingInvites(node, invites), invites);
    }

}
