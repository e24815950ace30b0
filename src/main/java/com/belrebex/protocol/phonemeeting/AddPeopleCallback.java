/*
 * Turns an add-people response into a typed call: __process creates two empty lists and passes
 * them with the node to PhoneMeetingClient.__unpackAddPeople. It then hands process the returned
 * result code and both lists as that call left them.
 */
package com.belrebex.protocol.phonemeeting;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class AddPeopleCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode node) {
        ArrayList<String> phones = new ArrayList<>();
        ArrayList<CallUser> returnPhones = new ArrayList<>();
        int result = PhoneMeetingClient.__unpackAddPeople(node, phones, returnPhones);
        process(result,phones,returnPhones);
    }

    /**
     * 添加人员到会议回调
     */
    protected abstract void process(int result, ArrayList<String> phones,ArrayList<CallUser> returnPhones);
}
