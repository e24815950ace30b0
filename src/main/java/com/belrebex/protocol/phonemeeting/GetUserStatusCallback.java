/*
 * Handles a participant-status response: an empty UserMeetingStatus list goes with the node to
 * PhoneMeetingClient.__unpackGetUserStatus. process then receives the returned result code and
 * that list.
 */
package com.belrebex.protocol.phonemeeting;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetUserStatusCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode node) {
        ArrayList<UserMeetingStatus> status = new ArrayList<>();
        int result = PhoneMeetingClient.__unpackGetUserStatus(node, status);
        process(result, status);
    }

    /**
     * 获取所有与会者状态
     */
    protected abstract void process(int result, java.util.ArrayList<UserMeetingStatus> status);
}
