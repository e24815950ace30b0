/*
 * Decodes a response into an integer result, a canApprove flag and a user name, and passes all
 * three to the subclass's process method.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class CheckIfCanApproveCallback implements ResponseProcessor {
    protected abstract void process(int result, boolean canApprove, String userName);

    @Override
    public void __process(ResponseNode node) {
        BooleanHolder canApprove = new BooleanHolder();
        StringHolder userName = new StringHolder();
        // Both holders exist before the call so the unpacker can write into them, and since
        // arguments are evaluated left to right the getters read them only afterwards.
        process(MeetingInviteClient.__unpackCheckIfCanApprove(node, canApprove, userName), canApprove.getFlag(), userName.getValue());
    }

}
