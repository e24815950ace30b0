/*
 * Decodes a chat-list reply into a code, a list of ChatRecord and a long from OfflineMsgClient's
 * decoder, then passes all three to the subclass.
 */
package com.belrebex.protocol.offlinemsg;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.msgstruct.ChatRecord;

import java.util.ArrayList;

public abstract class GetChatListCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode rsp) {
      ArrayList<ChatRecord> chtlist = new ArrayList<ChatRecord>();
      // LongHolder carries the decoded max update time out of the static unpacker; getValue is
      // read after decoding, so the subclass gets the value last stored.
      LongHolder maxupdateTime = new LongHolder();
        int _return_value = OfflineMsgClient.__unpackGetChatList(rsp, chtlist, maxupdateTime);
        process(_return_value, chtlist, maxupdateTime.getValue());
    }

    protected abstract void process(int _return_value, ArrayList<ChatRecord> chtlist, long maxupdateTime);

}
