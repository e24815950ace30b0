/*
 * Decodes a chat-name reply into two maps through OfflineMsgClient: names keyed by String uid and
 * names keyed by Long id.
 */
package com.belrebex.protocol.offlinemsg;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.TreeMap;

public abstract class GetChatNameCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode rsp) {
      // Both maps are TreeMaps, so the subclass iterates names in ascending key order; both are
      // new for each reply.
      TreeMap<String, String> uidNames = new TreeMap<String, String>();
      TreeMap<Long, String> gidNames = new TreeMap<Long, String>();
        int _return_value = OfflineMsgClient.__unpackGetChatName(rsp, uidNames, gidNames);
        process(_return_value, uidNames, gidNames);
    }

    protected abstract void process(int _return_value, TreeMap<String, String> uidNames, TreeMap<Long, String> gidNames);

}
