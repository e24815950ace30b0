/*
 * Unpacks a latest-records reply into five values: a result code, a list of records, a flag, a
 * list of deleted record ids and a new sequence id. Each output gets its own holder,
 * UserCallRecordClient fills them, and process receives them in that order.
 */
package com.belrebex.protocol.usercallrecord;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetLastestRecordCallback implements ResponseProcessor {

    @Override
    public void __process (ResponseNode _responseNode) {
        ArrayList<UserCallRecord> _recordsHolder_ = new ArrayList<UserCallRecord>();
        BooleanHolder _hasMoreHolder_ = new BooleanHolder();
        ArrayList<Long> _deletedIdsHolder_ = new ArrayList<Long>();
        IntHolder _newSeqIdHolder_ = new IntHolder(0);

        // The holders act as out-parameters; the two lists reach process as the same objects,
        // while the flag and the sequence id are read out as plain values afterwards.
        int _ret_ =  UserCallRecordClient.__unpackGetLastestRecord(_responseNode, _recordsHolder_, _hasMoreHolder_, _deletedIdsHolder_, _newSeqIdHolder_);
        process(_ret_, _recordsHolder_, _hasMoreHolder_.getFlag(), _deletedIdsHolder_, _newSeqIdHolder_.getValue());
    }


    protected abstract void process(int _ret_, ArrayList<UserCallRecord> _recordsHolder_, boolean _hasMoreHolder_, ArrayList<Long> _deletedIdsHolder_, int _newSeqIdHolder_);
}
