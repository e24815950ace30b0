/*
 * Handles a valid-call-user response: an empty CallUser list is passed with the node to
 * PhoneMeetingClient.__unpackGetValidCallUser. process receives the returned code and that list.
 */
package com.belrebex.protocol.phonemeeting;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetValidCallUserCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode node) {
        ArrayList<CallUser> users = new ArrayList<>();
        int result = PhoneMeetingClient.__unpackGetValidCallUser(node, users );
        process(result, users );
    }

    /**
     * 获取会议可邀请用户列表
     */
    protected abstract void process(int result, java.util.ArrayList<CallUser> users );
}
