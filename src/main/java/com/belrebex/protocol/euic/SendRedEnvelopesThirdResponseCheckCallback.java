/*
 * Adapts a raw ResponseNode for subclasses: __process creates an empty
 * SendRedEnvelopesThirdResponseCheckResponse and Response, lets
 * RedEnvelopesServiceClient.__unpackSendRedEnvelopesThirdResponseCheck fill them, and forwards its
 * int result and both objects to the abstract process.
 */
package com.belrebex.protocol.euic;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class SendRedEnvelopesThirdResponseCheckCallback implements ResponseProcessor {
    public SendRedEnvelopesThirdResponseCheckCallback() {
    }

    @Override
    public void __process(ResponseNode node) {
        SendRedEnvelopesThirdResponseCheckResponse p1 = new SendRedEnvelopesThirdResponseCheckResponse();
        Response p2 = new Response();
        process(RedEnvelopesServiceClient.__unpackSendRedEnvelopesThirdResponseCheck(node,p1,p2),p1,p2);
    }

    protected abstract void process(int ret,SendRedEnvelopesThirdResponseCheckResponse p1,Response p2);
}
