/*
 * Decodes a getAnnouList reply into a new list of OrgAnnouData and a LongHolder. It then passes
 * the status code, the list and the unwrapped nextOrgAnnouId to the subclass's process.
 */
package com.belrebex.protocol.organnou;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

/**
 * Hands the getAnnouList reply to process: the result code, then announcements, then
 * nextOrgAnnouId.
 */
public abstract class GetAnnouListCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode node) {
        ArrayList<OrgAnnouData> announcements = new ArrayList<OrgAnnouData>();
        LongHolder nextOrgAnnouId = new LongHolder();
        int __ret = orgAnnouClient.__unpackGetAnnouList(node, announcements, nextOrgAnnouId);
        // nextOrgAnnouId is taken out of its holder here. process receives it and the list even
        // when the code reports a failure.
        process(__ret, announcements, nextOrgAnnouId.getValue());
    }

    protected abstract void process(int code, ArrayList<OrgAnnouData> announcements, long nextOrgAnnouId);
}
