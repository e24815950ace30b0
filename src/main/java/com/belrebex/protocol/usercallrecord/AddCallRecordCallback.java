/*
 * Turns the response to an add-call-record request into a result code through UserCallRecordClient
 * and passes that code to the subclass's process method.
 */
package com.belrebex.protocol.usercallrecord;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class AddCallRecordCallback implements ResponseProcessor {

    @Override
    public void __process (ResponseNode _responseNode) {
        int _ret_ =  UserCallRecordClient.__unpackAddCallRecord(_responseNode);
        process(_ret_);
    }


    protected abstract void process(int _ret_);
}
