/*
 * Unpacks a call-record page reply into a result code, a list of records and an end flag, then
 * passes all three to the subclass's process method.
 */
package com.belrebex.protocol.usercallrecord;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetUserCallRecordCallback implements ResponseProcessor {

    @Override
    public void __process (ResponseNode _responseNode) {
        ArrayList<UserCallRecord> _recordsHolder_ = new ArrayList<UserCallRecord>();
        BooleanHolder _endHolder_ = new BooleanHolder();

        // The list and the flag holder are filled by this call, so they are read only after it
        // returns.
        int _ret_ =  UserCallRecordClient.__unpackGetUserCallRecord(_responseNode, _recordsHolder_, _endHolder_);
        process(_ret_, _recordsHolder_, _endHolder_.getFlag());
    }


    protected abstract void process(int _ret_, ArrayList<UserCallRecord> _recordsHolder_, boolean _endHolder_);
}
