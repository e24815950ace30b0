/*
 * Handles a GetOrgLeftTime response: an IntHolder goes with the node to
 * PhoneMeetingClient.__unpackGetOrgLeftTime. process receives the returned result code and the
 * holder's int as the time.
 */
package com.belrebex.protocol.phonemeeting;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetOrgLeftTimeCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode node) {
        IntHolder time = new IntHolder();
        int result = PhoneMeetingClient.__unpackGetOrgLeftTime(node, time);
        process(result, time.getValue());
    }

    /**
     * GetOrgLeftTime回调
     */
    protected abstract void process(int result, int time);
}
