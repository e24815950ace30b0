/*
 * Handles a prepare-create-meeting response: two empty string lists, canApi and cantApi, go with
 * the node to PhoneMeetingClient.__unpackPrepareCreateMeeting. process receives the returned
 * result code and both lists in that order.
 */
package com.belrebex.protocol.phonemeeting;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class PrepareCreateMeetingCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode node) {
        ArrayList<String> canApi = new ArrayList<>();
        ArrayList<String> cantApi = new ArrayList<>();
        int result = PhoneMeetingClient.__unpackPrepareCreateMeeting(node, canApi, cantApi);
        process(result, canApi,cantApi);
    }

    /**
     * 发起会议动作,人员列表的显示
     */
    protected abstract void process(int result, java.util.ArrayList<String> canApi,java.util.ArrayList<String> cantApi);
}
