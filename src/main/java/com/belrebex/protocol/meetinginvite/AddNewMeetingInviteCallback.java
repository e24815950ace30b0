/*
 * Decodes a response into an integer result and an isPass flag and hands both to the subclass's
 * process method.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class AddNewMeetingInviteCallback implements ResponseProcessor {
    protected abstract void process(int result, boolean isPass);

    @Override
    public void __process(ResponseNode node) {
        BooleanHolder isPass = new BooleanHolder(false);
        // The holder is created with false, so if unpacking does not set it, process receives
        // false.
        process(MeetingInviteClient.__unpackAddNewMeetingInvite(node, isPass), isPass.getFlag());
    }

}
