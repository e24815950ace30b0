/*
 * Decodes a response into an integer result and invite details keyed by Long, then passes both to
 * process.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.TreeMap;

public abstract class GetMeetingInviteDetailsCallback implements ResponseProcessor {
    protected abstract void process(int result, java.util.TreeMap<Long, MeetingInviteInfo> invites);

    @Override
    public void __process(ResponseNode node) {
        // TreeMap sorts Long keys numerically, so process sees the details in ascending key order.
        TreeMap<Long, MeetingInviteInfo> invites = new TreeMap<Long, MeetingInviteInfo>();
        process(MeetingInviteClient.__unpackGetMeetingInviteDetails(node, invites), invites);
    }

}
