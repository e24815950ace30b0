/*
 * Handles a newer prepare-create-meeting response: two empty CallUser lists, canUsers and
 * cantUsers, go with the node to PhoneMeetingClient.__unpackNewPrepareCreateMeeting. process then
 * receives the returned result code and both lists in that order.
 */
package com.belrebex.protocol.phonemeeting;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class NewPrepareCreateMeetingCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode node) {
        ArrayList<CallUser> canUsers = new ArrayList<>();
        ArrayList<CallUser> cantUsers = new ArrayList<>();
        int result = PhoneMeetingClient.__unpackNewPrepareCreateMeeting(node, canUsers, cantUsers);
        process(result, canUsers, cantUsers);
    }

    /**
     * 发起会议动作,人员列表的显示
     */
    protected abstract void process(int result, java.util.ArrayList<CallUser> canUsers, java.util.ArrayList<CallUser> cantUsers);
}
