package com.belrebex.protocol.euic;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * Base for callers awaiting a refund reply. Subclasses implement process to receive the result
 * code and the decoded objects.
 */
public abstract class RefundRedEnvelopesCallback
    implements ResponseProcessor
{

    public RefundRedEnvelopesCallback()
    {
    }

    public void __process(ResponseNode responsenode)
    {
        RefundRedEnvelopesResponse refundredenvelopesresponse = new RefundRedEnvelopesResponse();
        Response response = new Response();
        int i = RedEnvelopesServiceClient.__unpackRefundRedEnvelopes(responsenode, refundredenvelopesresponse, response);
        // The unpack call's return value is passed through unchanged. Both objects are new for
        // each reply.
        process(i, refundredenvelopesresponse, response);
    }

    protected abstract void process(int i, RefundRedEnvelopesResponse refundredenvelopesresponse, Response response);
}
