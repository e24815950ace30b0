/*
 * Turns a raw ResponseNode into typed results: __process creates an empty StringHolder and
 * Response, has RedEnvelopesServiceClient.__unpackSendRedEnvelopesSignature fill them, and passes
 * its int result and both values to the subclass's process.
 */
package com.belrebex.protocol.euic;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class SendRedEnvelopesSignatureCallback implements ResponseProcessor {
    public SendRedEnvelopesSignatureCallback() {
    }

    @Override
    public void __process(ResponseNode node) {
        StringHolder p1 = new StringHolder();
        Response p2 = new Response();
        process(RedEnvelopesServiceClient.__unpackSendRedEnvelopesSignature(node,p1,p2),p1.getValue(),p2);
    }

    protected abstract void process(int ret,String p1,Response p2);
}
