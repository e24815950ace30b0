/*
 * Decodes a paged business-message reply into a code, a list of OfflineMsgRecord and a
 * more-available flag, all through OfflineMsgClient.
 */
package com.belrebex.protocol.offlinemsg;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.msgstruct.OfflineMsgRecord;

import java.util.ArrayList;

public abstract class GetBusinessMsgsCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode rsp) {
      ArrayList<OfflineMsgRecord> recs = new ArrayList<OfflineMsgRecord>();
      // The holder lets the static unpacker return a boolean; its flag is read only after
      // unpacking, so the subclass sees the value last stored in it.
      BooleanHolder hasMore = new BooleanHolder();
        int _return_value = OfflineMsgClient.__unpackGetBusinessMsgs(rsp, recs, hasMore);
        process(_return_value, recs, hasMore.getFlag());
    }

    protected abstract void process(int _return_value, ArrayList<OfflineMsgRecord> recs, boolean hasMore);

}
