/*
 * Handles the response to creating a meeting from an order list. A StringHolder for the meeting id
 * and an empty failed-phone list go with the node to
 * PhoneMeetingClient.__unpackCreateMeetingFromOrder, then process gets the returned code, the id
 * and the list.
 */
package com.belrebex.protocol.phonemeeting;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class CreateMeetingFromOrderCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode node) {
        StringHolder meetingId = new StringHolder();
        ArrayList<String> failPhones = new ArrayList<>();
        int result = PhoneMeetingClient.__unpackCreateMeetingFromOrder(node, meetingId, failPhones);
        process(result, meetingId.getValue(),failPhones);
    }

    /**
     * 从订单列表中选人创建会议
     */
    protected abstract void process(int result, java.lang.String meetingId, ArrayList<String> failPhones);
}
