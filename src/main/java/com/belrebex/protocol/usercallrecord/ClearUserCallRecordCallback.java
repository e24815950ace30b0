/*
 * Unpacks a clear-call-record reply into a result code and a sequence id, then hands both to the
 * subclass's process method.
 */
package com.belrebex.protocol.usercallrecord;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class ClearUserCallRecordCallback implements ResponseProcessor {

    @Override
    public void __process (ResponseNode _responseNode) {
        // Created with 0 and passed to the unpack call to be filled in place, so its value is read
        // only after that call returns.
        IntHolder _localSeqIdHolder_ = new IntHolder(0);

        int _ret_ =  UserCallRecordClient.__unpackClearUserCallRecord(_responseNode, _localSeqIdHolder_);
        process(_ret_, _localSeqIdHolder_.getValue());
    }


    protected abstract void process(int _ret_, int _localSeqIdHolder_);
}
