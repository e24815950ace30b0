/*
 * Decodes a response node through MeetingInviteClient into an integer result and forwards it to
 * the subclass's process method.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class CancelMIbyBookIdCallback implements ResponseProcessor {
    protected abstract void process(int result);

    @Override
    public void __process(ResponseNode node) {
        process(MeetingInviteClient.__unpackCancelMIbyBookId(node));
    }

}
