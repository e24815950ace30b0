/*
 * Decodes a response into an integer result, a meeting id and a list of comments, then passes all
 * three to process.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class CreateMeetingInviteCallback implements ResponseProcessor {
    protected abstract void process(int result, long meetingId, java.util.ArrayList<MeetingComment> comments);

    @Override
    public void __process(ResponseNode node) {
        LongHolder meetingId = new LongHolder();
        ArrayList<MeetingComment> comments = new ArrayList<MeetingComment>();
        // The comment list starts empty and is passed on as the same instance, so whatever the
        // unpacker appends is what the subclass receives.
        process(MeetingInviteClient.__unpackCreateMeetingInvite(node, meetingId, comments), meetingId.getValue(), comments);
    }

}
