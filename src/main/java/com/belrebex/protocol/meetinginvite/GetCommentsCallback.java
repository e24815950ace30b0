/*
 * Decodes a response into an integer result, a list of comments and a hasNext flag, and hands all
 * three to process.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetCommentsCallback implements ResponseProcessor {
    protected abstract void process(int result, java.util.ArrayList<MeetingComment> comments, boolean hasNext);

    @Override
    public void __process(ResponseNode node) {
        ArrayList<MeetingComment> comments = new ArrayList<MeetingComment>();
        BooleanHolder hasNext = new BooleanHolder();
        // The list is passed on as the same instance, so process receives exactly what the
        // unpacker added to it.
        process(MeetingInviteClient.__unpackGetComments(node, comments, hasNext), comments, hasNext.getFlag());
    }

}
