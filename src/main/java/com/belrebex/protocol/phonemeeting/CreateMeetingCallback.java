/*
 * Handles a create-meeting response. __process prepares a StringHolder for the meeting id, a list
 * of failed phone strings and a list of CallUser records, and passes them with the node to
 * PhoneMeetingClient.__unpackCreateMeeting. It then calls process with the returned code, the
 * holder's value and both lists.
 */
package com.belrebex.protocol.phonemeeting;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class CreateMeetingCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode node) {
        StringHolder meetingId = new StringHolder();
        ArrayList<String> failPhones = new ArrayList<>();
        ArrayList<CallUser> returnPhones = new ArrayList<>();
        int result = PhoneMeetingClient.__unpackCreateMeeting(node, meetingId, failPhones, returnPhones);
        process(result, meetingId.getValue(),failPhones,returnPhones);
    }

    /**
     * 创建电话会议回调
     */
    protected abstract void process(int result, java.lang.String meetingId, ArrayList<String> failPhones,ArrayList<CallUser> returnPhones);
}
