/*
 * Handles a business-call response: an empty StringHolder goes with the node to
 * PhoneMeetingClient.__unpackBusinessCall. process then receives the returned result code plus the
 * holder's value as the call id.
 */
package com.belrebex.protocol.phonemeeting;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class BusinessCallCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode node) {
        StringHolder callid = new StringHolder();
        int result = PhoneMeetingClient.__unpackBusinessCall(node, callid);
        process(result, callid.getValue());
    }

    /**
     * businessCall回调
     */
    protected abstract void process(int result, java.lang.String callid);
}
