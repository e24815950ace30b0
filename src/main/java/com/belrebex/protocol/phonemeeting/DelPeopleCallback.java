/*
 * Reduces a delete-people response to the int returned by PhoneMeetingClient.__unpackDelPeople,
 * which is passed unchanged to the subclass's process.
 */
package com.belrebex.protocol.phonemeeting;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class DelPeopleCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode node) {
        int result = PhoneMeetingClient.__unpackDelPeople(node);
        process(result);
    }

    /**
     * 删除会议人员回调
     */
    protected abstract void process(int result);
}
