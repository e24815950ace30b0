/*
 * Decodes a group-chat-name reply into a code and a Long-keyed map of names through
 * OfflineMsgClient's decoder.
 */
package com.belrebex.protocol.offlinemsg;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.TreeMap;

public abstract class GetGroupChatNameCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode rsp) {
      // A new TreeMap for each reply, iterated in ascending key order by the subclass.
      TreeMap<Long, String> uidNames = new TreeMap<Long, String>();
        int _return_value = OfflineMsgClient.__unpackGetGroupChatName(rsp, uidNames);
        process(_return_value, uidNames);
    }

    protected abstract void process(int _return_value, TreeMap<Long, String> uidNames);

}
