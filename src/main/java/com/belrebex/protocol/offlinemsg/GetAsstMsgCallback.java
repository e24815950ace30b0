/*
 * Decodes an assistant-message reply into a result code and a list of OfflineMsgRecord through
 * OfflineMsgClient, then gives both to the subclass.
 */
package com.belrebex.protocol.offlinemsg;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.msgstruct.OfflineMsgRecord;

import java.util.ArrayList;

public abstract class GetAsstMsgCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode rsp) {
      // A new empty list for each reply keeps records from separate calls apart; the subclass
      // receives whatever the unpacker added.
      ArrayList<OfflineMsgRecord> recs = new ArrayList<OfflineMsgRecord>();
        int _return_value = OfflineMsgClient.__unpackGetAsstMsg(rsp, recs);
        process(_return_value, recs);
    }

    protected abstract void process(int _return_value, ArrayList<OfflineMsgRecord> recs);

}
