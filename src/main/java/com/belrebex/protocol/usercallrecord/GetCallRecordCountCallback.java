/*
 * Unpacks a call-record count reply into a result code plus a count and delivers both to the
 * subclass's process method.
 */
package com.belrebex.protocol.usercallrecord;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetCallRecordCountCallback implements ResponseProcessor {

    @Override
    public void __process (ResponseNode _responseNode) {
        // The unpack call writes the count into this holder, so its value is taken only after that
        // call has returned.
        IntHolder _countHolder_ = new IntHolder();

        int _ret_ =  UserCallRecordClient.__unpackGetCallRecordCount(_responseNode, _countHolder_);
        process(_ret_, _countHolder_.getValue());
    }


    protected abstract void process(int _ret_, int _countHolder_);
}
