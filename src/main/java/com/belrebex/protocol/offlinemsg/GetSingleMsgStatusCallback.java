/*
 * Decodes a single-message status reply into a code and two flags, reaceverRead and send, using
 * OfflineMsgClient's decoder.
 */
package com.belrebex.protocol.offlinemsg;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetSingleMsgStatusCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode rsp) {
      // Two separate holders carry the two booleans out of the static unpacker; both are read only
      // after decoding.
      BooleanHolder reaceverRead = new BooleanHolder();
      BooleanHolder send = new BooleanHolder();
        int _return_value = OfflineMsgClient.__unpackGetSingleMsgStatus(rsp, reaceverRead, send);
        process(_return_value, reaceverRead.getFlag(), send.getFlag());
    }

    protected abstract void process(int _return_value, boolean reaceverRead, boolean send);

}
