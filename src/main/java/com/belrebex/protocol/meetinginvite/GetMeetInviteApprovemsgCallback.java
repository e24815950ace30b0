/*
 * Decodes a response into an integer result and a map of invite briefs keyed by String, then
 * passes both to process.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.TreeMap;

public abstract class GetMeetInviteApprovemsgCallback implements ResponseProcessor {
    protected abstract void process(int result, java.util.TreeMap<String, MeetingInviteBrief> invites);

    @Override
    public void __process(ResponseNode node) {
        // A TreeMap keeps entries in ascending key order, so process iterates the briefs sorted by
        // their String keys.
        TreeMap<String, MeetingInviteBrief> invites = new TreeMap<String, MeetingInviteBrief>();
        process(MeetingInviteClient.__unpackGetMeetInviteApprovemsg(node, invites), invites);
    }

}
