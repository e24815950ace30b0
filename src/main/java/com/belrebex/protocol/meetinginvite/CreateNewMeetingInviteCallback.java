/*
 * Decodes a response into an integer result, an invite id, a comment list and an isPass flag, and
 * hands all four to process.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class CreateNewMeetingInviteCallback implements ResponseProcessor {
    protected abstract void process(int result, long inviteId, java.util.ArrayList<MeetingComment> comments, boolean isPass);

    @Override
    public void __process(ResponseNode node) {
        LongHolder inviteId = new LongHolder();
        ArrayList<MeetingComment> comments = new ArrayList<MeetingComment>();
        BooleanHolder isPass = new BooleanHolder(false);
        // isPass starts false, and because arguments are evaluated left to right the holders and
        // list are read only after unpacking has run.
        process(MeetingInviteClient.__unpackCreateNewMeetingInvite(node, inviteId, comments, isPass), inviteId.getValue(), comments, isPass.getFlag());
    }

}
