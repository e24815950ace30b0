/*
 * Decodes an offline-message-count reply into a result code and an int count through
 * OfflineMsgClient.
 */
package com.belrebex.protocol.offlinemsg;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetOfflineMsgCountCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode rsp) {
      // IntHolder carries the count out of the static unpacker; its value is read only after
      // decoding finishes.
      IntHolder count = new IntHolder();
        int _return_value = OfflineMsgClient.__unpackGetOfflineMsgCount(rsp, count);
        process(_return_value, count.getValue());
    }

    protected abstract void process(int _return_value, int count);

}
